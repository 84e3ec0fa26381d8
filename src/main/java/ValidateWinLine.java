/*
 * Holds six public flags, all starting false and never set in this class, and six compiled
 * patterns that recognise event-handler declarations and raise calls in source text.
 */
import java.util.regex.Pattern;

public class ValidateWinLine
{

	public boolean closingSeen=false;
	public boolean deactivatedSeen=false;
	public boolean activatedSeen=false;

	public boolean closedSeen=false;
	public boolean suspendedSeen=false;
	public boolean resumedSeen=false;	

	/**
	 * Either '(' or '[' opens and either ')' or ']' closes; for example "private void
	 * Application_Closing(object sender, EventArgs e)" fits, with two optional word pairs around
	 * one comma.
	 */
	public static Pattern closingPattern=Pattern.compile("private[\\s]*void[\\s]*Application_Closing[(\\[][\\s]*[\\w]*[\\s]*[\\s]*[\\w]*[\\s]*,[\\s]*[\\w]*[\\s]*[\\s]*[\\w]*[\\s]*[)\\]]");

	public static Pattern deactivatedPattern=Pattern.compile("private[\\s]*void[\\s]*Application_Deactivated[(\\[][\\s]*[\\w]*[\\s]*[\\s]*[\\w]*[\\s]*,[\\s]*[\\w]*[\\s]*[\\s]*[\\w]*[\\s]*[)\\]]");

	public static Pattern activatedPattern=Pattern.compile("private[\\s]*void[\\s]*Application_Activated[(\\[][\\s]*[\\w]*[\\s]*[\\s]*[\\w]*[\\s]*,[\\s]*[\\w]*[\\s]*[\\s]*[\\w]*[\\s]*[)\\]]");

	/**
	 * Fits text such as "App.RaiseAppClosed();" with empty brackets and the trailing semicolon.
	 */
	public static Pattern raiseClosedPattern=Pattern.compile("[\\w]*.RaiseAppClosed[(\\[][)\\]];");

	public static Pattern raiseSuspendedPattern=Pattern.compile("[\\w]*.RaiseAppSuspended[(\\[][)\\]];");

	public static Pattern raiseResumedPattern=Pattern.compile("[\\w]*.RaiseAppResumed[(\\[][)\\]];");

}
