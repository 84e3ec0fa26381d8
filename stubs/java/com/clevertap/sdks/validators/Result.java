/* Stand-in for Result of CleverTap's integration validator (com.clevertap.sdks.validators, no public
   registry): the findings of a platform check, one event each; called members only. */
package com.clevertap.sdks.validators;

import java.util.ArrayList;
import java.util.List;

public class Result {
    public final List<Event> events = new ArrayList<>();

    public enum Message { AccountCredentials, AppleAppDelegateNotFound, AppleDeepLink, AppleInvalidInfoDotPlist, ApplePush }

    public enum Instruction {
        AppleAccountCredentialsInstr, AppleAppDelegateNotFoundInstr, AppleDeepLinkInstr, AppleInvalidInfoDotPlistInstr,
        ApplePushInstr
    }

    public static class Event {
        public final Message message;
        public final Instruction instruction;
        public final boolean passed;
        public final boolean warningOnly;

        public Event(Message message, Instruction instruction, boolean passed, boolean warningOnly) {
            this.message = message;
            this.instruction = instruction;
            this.passed = passed;
            this.warningOnly = warningOnly;
        }
    }
}
