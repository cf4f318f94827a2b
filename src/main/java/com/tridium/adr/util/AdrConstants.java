/*
 * Shared constants for the ADR XML: element names for event documents, three event-info category
 * codes, a -1 marker value, and HTTPS port and timeout settings. It holds only static final fields
 * and no logic.
 */
package com.tridium.adr.util;

/**
 * This class contains various constants for the ADR xml
 */
public class AdrConstants
{
    /**
     * XML element names are case-sensitive, so each string must match the tag exactly; most are
     * lower camel case, but EventStatus and OperationModeValue begin with a capital letter.
     */
    public static final String EVENT_XML_TAG_EVENT_STATE        = "eventState";
    public static final String EVENT_XML_TAG_PROGRAM_NAME       = "programName";
    public static final String EVENT_XML_TAG_EVENT_MOD_NUMBER   = "eventModNumber";
    public static final String EVENT_XML_TAG_EVENT_IDENTIFIER   = "eventIdentifier";
    public static final String EVENT_XML_TAG_DRAS_CLIENT_ID     = "drasClientID";
    public static final String EVENT_XML_TAG_EVENT_STATE_ID     = "eventStateID";
    public static final String EVENT_XML_TAG_SCHEMA_VERSION     = "schemaVersion";
    public static final String EVENT_XML_TAG_DRAS_NAME          = "drasName";
    public static final String EVENT_XML_TAG_TEST_EVENT         = "testEvent";
    public static final String EVENT_XML_TAG_OFFLINE            = "offLine";
    /**
     * The constant name says simple client data, but the tag text is simpleDRModeData; the string
     * value is what gets matched.
     */
    public static final String EVENT_XML_TAG_SIMPLE_CLIENT_DATA = "simpleDRModeData";
    public static final String EVENT_XML_TAG_EVENT_STATUS       = "EventStatus";
    public static final String EVENT_XML_TAG_OPERATION_MODE_VALUE =  "OperationModeValue";
    public static final String EVENT_XML_TAG_CURRENT_TIME       = "currentTime";
    public static final String EVENT_XML_TAG_OPERATION_MODE_SCHEDULE = "operationModeSchedule";
    public static final String EVENT_XML_TAG_MODE_TIME_SLOT     = "modeTimeSlot";
    public static final String EVENT_XML_TAG_EVENT_CONFIRMATION = "eventStateConfirmation";
    public static final String EVENT_XML_TAG_OPT_IN_STATUS        = "optInStatus";
    public static final String EVENT_XML_TAG_LIST_OF_EVENT_STATES = "listOfEventState";
    /**
     * Likewise, the smart client constant holds the tag drEventData.
     */
    public static final String EVENT_XML_TAG_SMART_CLIENT_DATA    = "drEventData";
    public static final String EVENT_XML_TAG_EVENT_NOTIFICATION_TIME = "notificationTime";
    public static final String EVENT_XML_TAG_EVENT_START_TIME        = "startTime";
    public static final String EVENT_XML_TAG_EVENT_END_TIME          = "endTime";
    public static final String EVENT_XML_TAG_EVENT_INFO_INSTANCES    = "eventInfoInstances";
    public static final String EVENT_XML_TAG_EVENT_INFO_TYPEID       = "eventInfoTypeID";
    public static final String EVENT_XML_TAG_EVENT_INFO_NAME         = "eventInfoName";
    public static final String EVENT_XML_TAG_EVENT_INFO_VALUES       = "eventInfoValues";
    /**
     * A short generic tag name, matched only by its exact text value.
     */
    public static final String EVENT_XML_TAG_EVENT_INFO_VALUE        = "value";
    public static final String EVENT_XML_TAG_EVENT_INFO_TIMEOFFSET   = "timeOffset";

    /**
     * Three distinct event-info category codes, 0, 1 and 2; their values must stay unique for them
     * to be told apart.
     */
    public static final int  EVENT_GENERAL_INFO = 0;
    public static final int  EVENT_STATUS_INFO  = 1;
    public static final int  EVENT_PRICING_INFO = 2;

    /**
     * At -1, it lies outside the 0 to 2 range of the category codes, so it cannot be mistaken for
     * one of them.
     */
    public static final int IGNORE_PARAMETER = -1;
    /**
     * 443 is the standard HTTPS port.
     */
    public static final int SSL_PORT = 443;
    /**
     * Read as milliseconds, the unit Java's URLConnection timeouts use, 120000 is two minutes.
     */
    public static final int HTTPS_CONNECTION_TIMEOUT = 120000;
}
