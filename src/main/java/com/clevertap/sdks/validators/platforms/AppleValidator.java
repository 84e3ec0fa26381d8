/*
 * Checks an Apple app project for CleverTap setup by scanning two text files line by line with
 * regular expressions. validate first reads the Info.plist path for an account ID and token, then
 * reads the app delegate source and feeds each line to checkLines, which sets flags and a handler
 * counter. Those flags are then turned into Result events for credentials, deep links and push.
 * The flags, the counter and the result all live on the instance, so a second validate call would
 * append duplicate events and keep counting.
 */
package com.clevertap.sdks.validators.platforms;

import com.clevertap.sdks.validators.Result;

import java.io.File;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppleValidator implements Validatable {
    private static Pattern autoIntegrate = Pattern.compile("\\[CleverTap[\\s]*autoIntegrate[\\s]*\\][\\s]*;");
    private static Pattern deepLinkIntegration = Pattern.compile("\\w*handleOpenURL[\\s]*:[\\s]*url[\\s]*sourceApplication[\\s]*:[\\s]*[\\w]*[\\s]*");
    private static Pattern pushSupportHandler = Pattern.compile("\\w*handleNotificationWithData[\\s]*:[\\s]*[\\w]*[\\s]*");
    private static Pattern pushSupport = Pattern.compile("\\w*setPushToken[\\s]*:[\\s]*[\\w]*[\\s]*");
    /**
     * Three, three and four word characters joined by hyphens; find() is used, so the value may
     * sit anywhere inside a line.
     */
    private static Pattern accountID = Pattern.compile("(\\w\\w\\w)-(\\w\\w\\w)-(\\w\\w\\w\\w)");
    /**
     * Because matching uses find(), a value in the account ID format also contains a match for
     * this shorter pattern.
     */
    private static Pattern accountToken = Pattern.compile("(\\w\\w\\w)-(\\w\\w\\w)");

    private boolean foundAutoIntegrate = false;
    private boolean foundDeepLinkIntegration = false;
    private boolean foundPushSupportHandler = false;
    private boolean foundPushSupport = false;
    private boolean foundAccountID = false;
    private boolean foundAccountToken = false;
    private final Result result = new Result();
    private final String appDelegate;
    private final String infoDotPlist;

    /**
     * Number of lines matching pushSupportHandler so far; it keeps rising past four.
     */
    private int count = 0;

    public AppleValidator(String appDelegate, String infoDotPlist) {
        this.appDelegate = appDelegate;
        this.infoDotPlist = infoDotPlist;
    }

    @Override
    public Result validate() {
        try {
            // A missing file is reported inside checkForAccountCredentials itself, while any
            // exception thrown during reading lands here and is recorded as an invalid plist in
            // place of the credentials event.
            checkForAccountCredentials(infoDotPlist);
        } catch (Throwable t) {
            result.events.add(new Result.Event(Result.Message.AppleInvalidInfoDotPlist, Result.Instruction.AppleInvalidInfoDotPlistInstr, false, false));
        }
        Scanner scanner;
        try {
            File file = new File(appDelegate);
            scanner = new Scanner(file);
        } catch (Exception ex) {
            result.events.add(new Result.Event(Result.Message.AppleAppDelegateNotFound, Result.Instruction.AppleAppDelegateNotFoundInstr, false, false));
            // Returning here skips the deep link and push events, so the result holds only the
            // plist events and this one.
            return result;
        }

        while (scanner.hasNextLine()) {
            String line = scanner.nextLine();
            checkLines(line);
        }
        scanner.close();

        result.events.add(new Result.Event(Result.Message.AppleDeepLink, Result.Instruction.AppleDeepLinkInstr,
                foundAutoIntegrate || foundDeepLinkIntegration, false));
        result.events.add(new Result.Event(Result.Message.ApplePush, Result.Instruction.ApplePushInstr,
                foundAutoIntegrate || foundPushSupport && foundPushSupportHandler, true));
        return result;
    }

    public void checkForAccountCredentials(String path) {
        Scanner scanner;
        try {
            File file = new File(path);
            scanner = new Scanner(file);
        } catch (Exception ex) {
            result.events.add(new Result.Event(Result.Message.AppleInvalidInfoDotPlist, Result.Instruction.AppleInvalidInfoDotPlistInstr, false, false));
            return;
        }

        try {
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();
                // The value is expected on the line after the key, so that next line is consumed
                // and tested, and is not itself checked for the other key.
                if(line.contains("CleverTapAccountID")) {
                    if (accountID.matcher(scanner.nextLine()).find()) {
                        foundAccountID = true;
                    }
                }
                if(line.contains("CleverTapToken")) {
                    if (accountToken.matcher(scanner.nextLine()).find()) {
                        foundAccountToken = true;
                    }
                }
            }
        } finally {
            scanner.close();
        }
        // Passes only when both the ID and the token were seen.
        result.events.add(new Result.Event(Result.Message.AccountCredentials, Result.Instruction.AppleAccountCredentialsInstr, foundAccountID && foundAccountToken, false));
    }


    public void checkLines(String line) {
        Matcher matcher = autoIntegrate.matcher(line);
        if (matcher.find()) {
            foundAutoIntegrate = true;
        }
        matcher.reset();

        matcher = deepLinkIntegration.matcher(line);
        if (matcher.find()) {
            foundDeepLinkIntegration = true;
        }
        matcher.reset();

        matcher = pushSupport.matcher(line);
        if (matcher.find()) {
            foundPushSupport = true;
        }
        matcher.reset();

        matcher = pushSupportHandler.matcher(line);
        if (matcher.find()) {
            // push support requires four calls to "handleNotificationWithData"
            count++;
            // Equality suffices because the flag is never cleared; with five matches it is set at
            // the fourth and stays true.
            if(count == 4) {
                foundPushSupportHandler = true;
            }
        }
    }

    /**
     * Tests one line against both credential patterns, setting each flag independently; a line
     * holding an account ID sets both.
     */
    public void checkAccountID(String line) {
        Matcher matcher = accountID.matcher(line);
        if(matcher.find()) {
            foundAccountID =  true;
        }
        matcher.reset();
        matcher = accountToken.matcher(line);
        if(matcher.find()) {
            foundAccountToken =  true;
        }
    }



}
