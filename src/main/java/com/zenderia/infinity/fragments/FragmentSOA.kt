/*
 * Lets the user pick a month and a year, downloads the matching statement PDF, and opens it in an
 * external viewer. onCreateView inflates the binding and calls setupViews, which fills both
 * dropdowns, reads the base URL from Remote Config and records the user's picks in selectedMonth
 * and selectedYear. submitRequest checks those picks and calls downloadPdf. downloadPdf fetches
 * the file on a background coroutine into the cache and passes the path to showPdf. The error
 * branches and showPdf switch back to the UI thread to hide the loader that downloadPdf showed.
 */
package com.zenderia.infinity.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.content.FileProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenderia.infinity.R
import com.zenderia.infinity.activities.MainActivity2
import com.zenderia.infinity.addCard.base.BaseFragment
import com.zenderia.infinity.databinding.FragmentSoaBinding
import com.zenderia.infinity.utils.AppPrefs
import com.zenderia.infinity.utils.CommonKotlinMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar

class FragmentSOA : BaseFragment() {
    lateinit var binding: FragmentSoaBinding
    /**
     * Month labels with a "Months" placeholder at index 0, so a dropdown position equals the month
     * number.
     */
    private val months = arrayListOf<String>()
    /**
     * Filled as the "Year" placeholder, then the current year, then the previous one.
     */
    private var years = arrayListOf<String>()

    private lateinit var monthAdapter: ArrayAdapter<String>
    private lateinit var yearAdapter: ArrayAdapter<String>

    /**
     * Both selections start empty, which submitRequest treats as nothing chosen. selectedYear
     * keeps the label as it is, and selectedMonth keeps a two-digit month.
     */
    private var selectedYear = ""
    private var selectedMonth = ""
    /**
     * Base statement URL read from the Remote Config key DOWNLOAD_SOA_PROD. submitRequest adds the
     * query to it.
     */
    private var downloadUrl = ""

    /**
     * Always cacheDir/SOA.pdf, so each download replaces the previous file.
     */
    private lateinit var file: File
    private lateinit var fileName: String
    /**
     * Sends a GET with smsid in the UID header. A 2xx reply with Content-Disposition is saved and
     * shown. A 2xx reply without it means no record. Other statuses and IOExceptions count as
     * failures.
     */
    private fun downloadPdf(url: String, smsid: String) {

        updateLoadingState(View.VISIBLE)
        fileName = "SOA.pdf"
        file = File(requireActivity().cacheDir, fileName)
        // The network work runs off the main thread, so every UI change inside goes through
        // runOnUiThread.
        GlobalScope.launch(Dispatchers.Default) {
            try {
                val pdfUrl = URL(url)
                val connection = pdfUrl.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                // Asking for identity keeps the body uncompressed, so the bytes written are the
                // PDF itself.
                connection.setRequestProperty(
                    "Accept-Encoding",
                    "identity"
                ) // Ensure the server doesn't try to compress your response
                connection.setRequestProperty("UID", smsid)
                connection.connect()
                val status = connection.responseCode
                if (status in 200..299) {
                    val inputStream = connection.inputStream
                    val fos =
                        FileOutputStream(file)
                    // This header is what tells a real statement apart from an empty success
                    // reply.
                    val hasContent = connection.getHeaderField("Content-Disposition") != null

                    if (hasContent) {
                        val buffer = ByteArray(1024)
                        var bytesRead: Int

                        // read returns -1 at the end of the stream. Each chunk of up to 1024 bytes
                        // is written only up to bytesRead.
                        while (inputStream.read(buffer).also { bytesRead = it } >= 0) {
                            fos.write(buffer, 0, bytesRead)
                        }
                        fos.close()
                        inputStream.close()
                        // Called from the background coroutine; showPdf moves to the UI thread
                        // itself.
                        showPdf(file.absolutePath)
                    } else {
                        // Handle the case when there is no 'Content-Disposition'
                        requireActivity().runOnUiThread {
                            updateLoadingState(View.GONE)
                            Toast.makeText(context, "No Record Found", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    requireActivity().runOnUiThread {
                        updateLoadingState(View.GONE)
                        Toast.makeText(context, "Something went wrong...", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            } catch (e: IOException) {
                requireActivity().runOnUiThread {
                    updateLoadingState(View.GONE)
                    Toast.makeText(context, "Something went wrong...", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }


     /**
      * Must run after binding is set, as onCreateView does.
      */
     fun setupViews() {
        binding.includedButtons.button.text = getString(R.string.download)
        months.addAll(createMonthList())
        downloadUrl = FirebaseRemoteConfig.getInstance().getString("DOWNLOAD_SOA_PROD")


        monthAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, months)

        years.add("Year")
        // If the current year is N, the list becomes "Year", N, N-1.
        years.add(Calendar.getInstance()[Calendar.YEAR].toString())
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, -1)
        years.add(calendar[Calendar.YEAR].toString())
        yearAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, years)

        binding.monthDropdown.setAdapter(monthAdapter)
        // Passing false shows the placeholder label without filtering the adapter's list.
        binding.monthDropdown.setText(getString(R.string.month), false)
        binding.monthDropdown.setSelection(0)

        binding.yearDropdown.setAdapter(yearAdapter)
        binding.yearDropdown.setText(getString(R.string.year), false)
        binding.yearDropdown.setSelection(0)

        binding.monthDropdown.setOnItemClickListener { _, _, position, _ ->
            selectedMonth = if(position > 9) "$position" else "0$position"
            binding.monthLayout.isErrorEnabled = false
        }

        binding.yearDropdown.setOnItemClickListener { parent, _, position, _ ->
            selectedYear = parent.adapter.getItem(position).toString()
            binding.yearLayout.isErrorEnabled = false
        }

        binding.includedButtons.button.setOnClickListener {
            submitRequest()
        }


    }

    private fun submitRequest() {
        // Checks run in order and only the first failing one sets an error, so month errors come
        // before year errors.
        if (selectedMonth.equals("", ignoreCase = true)) {
            binding.monthLayout.error = "Select Month"
        } else if (selectedMonth.equals("0", ignoreCase = true)) {
            binding.monthLayout.error = "Select Month"
        } else if (selectedYear.equals("", ignoreCase = true)) {
            binding.yearLayout.error = "Select Year"
        } else if (selectedYear.equals("Year", ignoreCase = true)) {
            binding.yearLayout.error = "Select Year"
        } else {
            // The first value of the returned pair is the URL requested and the second is sent as
            // the UID header. The suffix looks like "&year=<year>&month=03".
            val trackingLink = CommonKotlinMethods.buildTrackingLink(
                AppPrefs.getSmsId(),
                downloadUrl,
                "&year=$selectedYear&month=$selectedMonth"
            )
            downloadPdf(trackingLink.first, trackingLink.second)

        }
    }

    private fun showPdf(filePath: String) {
        // The fragment may have been detached during the download; this stops before touching the
        // activity.
        if (!isAdded) return
        if (filePath.isEmpty()) {
            if (activity != null && !requireActivity().isFinishing) {
                requireActivity().runOnUiThread {
                    updateLoadingState(View.GONE)
                    Toast.makeText(context, "No Record Found", Toast.LENGTH_SHORT).show()
                }
            }
            return
        }
        val file = File(filePath)

        requireActivity().runOnUiThread {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            val fileUri: Uri
            try {
                // The authority is the package name plus ".provider" and must match a FileProvider
                // that covers the cache directory, or this throws.
                fileUri = FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().applicationContext.packageName + ".provider", file
                )
                intent.setDataAndType(fileUri, "application/pdf")
                // Without this grant the viewer app cannot read the app's private cache file
                // through the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                requireContext().startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(context, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show()
            }
            // Runs after either outcome of the try, so the loader goes away whether or not a
            // viewer opened.
            updateLoadingState(View.GONE)
        }
    }


    /**
     * The index 0 placeholder and months 1 to 12 in calendar order are what the two-digit month in
     * the click handler relies on.
     */
    private fun createMonthList(): ArrayList<String> {
        val monthList = ArrayList<String>()
        monthList.add("Months")
        monthList.add("January")
        monthList.add("February")
        monthList.add("March")
        monthList.add("April")
        monthList.add("May")
        monthList.add("June")
        monthList.add("July")
        monthList.add("August")
        monthList.add("September")
        monthList.add("October")
        monthList.add("November")
        monthList.add("December")
        return monthList
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding has to exist before setupViews reads it.
        binding = FragmentSoaBinding.inflate(inflater)
        setupViews()
        return binding.root
    }

    /**
     * Requires the host to be MainActivity2, because the cast throws otherwise. VISIBLE shows the
     * loader and any other value removes it.
     */
    private fun updateLoadingState(visibility: Int) = (activity as MainActivity2).run {
        if (visibility == View.VISIBLE) showLoader() else removeLoaderView()
    }

    companion object

}
