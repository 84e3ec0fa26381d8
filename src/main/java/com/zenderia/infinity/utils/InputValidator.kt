package com.zenderia.infinity.utils

import java.text.SimpleDateFormat
import java.util.LinkedHashMap
import java.util.Locale

class InputValidator {

    companion object {

        fun formatTimestamp(timestamp: String): String {
            // Any timestamp containing "0001" gives "NA", even when "0001" appears in the time
            // part.
            if (timestamp.contains("0001")) {
                return "NA"

            } else {
                val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                return try {
                    val date = inputFormat.parse(timestamp)
                    val outputFormat = SimpleDateFormat("dd-MMM-yyyy' at 'hh:mm a", Locale.ENGLISH)
                    // Example: "2024-03-05T14:07:00" becomes "05-Mar-2024 at 02:07 PM".
                    // Unparseable input is returned unchanged.
                    outputFormat.format(date!!)
                } catch (e: Exception) {
                    // Return original string in case of any parsing error
                    timestamp
                }
            }
        }

        /**
         * Wraps the given uid in a map
         *
         * @return A map containing the given uid.
         */
        fun createUidMap(uid: String): Map<String, String> {
            // LinkedHashMap keeps the order in which entries were inserted.
            val uidMap = LinkedHashMap<String, String>()
            uidMap["uid"] = uid
            return uidMap
        }

        fun formatDate(inputDate: String, format: String): String {
            val formattedDate: String
            if (inputDate.isEmpty()) {
                formattedDate = "NA"
            } else {
                // Unlike formatTimestamp, a parse failure here throws to the caller. Both formats
                // use the default locale.
                val date = SimpleDateFormat(format).parse(inputDate)
                val outputFormat = SimpleDateFormat("dd-MMM-yyyy")
                formattedDate = outputFormat.format(date)
            }

            return formattedDate
        }

        /**
         * Validates whether a given phone number meets the required criteria.
         *
         * @param phoneNumber The phone number to be validated.
         * @return `true` if the phone number is valid, `false` otherwise.
         */
        fun isValidPhoneNumber(phoneNumber: String?): Boolean {
            // Check if the phone number is null or empty
            if (phoneNumber.isNullOrEmpty()) return false

            // Phone number should be exactly 10 digits and start with 6, 7, 8, or 9
            return phoneNumber.length == 10 && phoneNumber.all { it in '0'..'9' } && (phoneNumber.startsWith("6")
                    || phoneNumber.startsWith("7") || phoneNumber.startsWith("8") || phoneNumber.startsWith(
                "9"))
        }
    }
}
