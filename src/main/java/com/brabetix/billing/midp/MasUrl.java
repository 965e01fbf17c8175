package com.brabetix.billing.midp;

/**
 * Every setting here is public, static and non-final, so any code can replace it at run time and
 * all readers see the latest assignment. Most start as null or -1.
 */
public class MasUrl
{
	/**
	 * Base billing URL for the purchase of subscriptions.
	 */
	public static String MAS_SUBSCRIPTION_BASE_BILLING_URL = null;

	/**
	 * Base billing URL for the "preloading" of the application.
	 */
	public static String MAS_PRELOAD_APP_BASE_BILLING_URL = null;

	/**
	 * Attempt count paired with the preload billing URL above; like
	 * MAS_OVERSTEP_DOWNLOAD_BY_TIMES_TRY_TIMES it starts at -1.
	 */
	public static int MAS_PRELOAD_APP_TRY_TIMES = -1;

	/**
	 * Base billing URL used when applications that are downloaded more than
	 * a specific number of times are billed for the download.
	 */
	public static String MAS_OVERSTEP_DOWNLOAD_BY_TIMES_BILLING_URL = null;

	/**
	 * Maximum number of times an application may be downloaded before it
	 * is purchased.
	 */
	public static int MAS_OVERSTEP_DOWNLOAD_BY_TIMES_TRY_TIMES = -1;

	/**
	 * Name of the Record Store used for OTA notification.
	 */
	public static String OTA_NOTIFICATION_RECORD_STORE = null;

	/**
	 * URL used to notify the server that the application was downloaded.
	 */
	public static String OTA_NOTIFICATION_URL = null;

	/**
	 * Date on which the application expires.
	 */
	public static long MAS_EXPIRATION_DATE = -1;

	/**
	 * Launch count paired with the expiration settings; it defaults to 1, unlike the other count
	 * fields here, which start at -1.
	 */
	public static int MAS_EXPIRATION_LAUNCHES = 1;

	/**
	 * Message that is displayed when a time-based application has expired.
	 */
	public static String DISPLAY_MESSAGE = 
			"This trial application has expired. Please download the full" +
			" version";

	/**
	 * URL used for the trial application to ask the MBox 4G middleware
	 * if the application is permitted to be run.
	 */
	public static String MAS_PERMITRUN_URL = "http://mbox.monternet.com/4g/w?d=Nokia3220&url=http%3A%2F%2Ff%2FMasCmd%3Fc%3DPermitRun%26key%3DYOUR_APP_KEY";

	/**
	 * Default response message for a client-timed purchase.
	 */
	public static String DEFAULT_CLIENT_TIMED_RESPONSE_MESSAGE = null;

	/**
	 * Base billing URL used to determine the expiration period that should
	 * be used when the purchase takes place.
	 */
	public static String MAS_CLIENT_TIMED_EXPIRATION_URL = null;

	/**
	 * Label applied to the "No" button on the dialog asking if the user
	 * should purchase client-timed access.
	 */
	public static String CLIENT_TIMED_DECLINE_BUTTON_LABEL = null;

	/**
	 * Label applied to the "Yes" button on the dialog asking if the user
	 * should purchase client-timed access.
	 */
	public static String CLIENT_TIMED_PURCHASE_BUTTON_LABEL = null;


    /*
     * Base billing URL for the purchase of packets.
     */
    public static String MAS_PACKET_BASE_BILLING_URL = null;

}
