/*
 * A plain mutable holder: each field starts null and keeps whatever string a setter last gave it,
 * with no parsing or checks. Several members are aliases of one field, so getSERVICE, getIMAGE,
 * getGENREID and getGENRENAME read what the camel-case setters wrote, and setUniqueEventId,
 * setMainGroupId, setSubGroupId and setEventName write the track-prefixed ids and name. Date, time
 * and duration values stay text, so callers convert them.
 */
package zenderia.db;

/**
 * One EPG / channel / inbox / recording row as EpgDatabaseHelper and DBHelper store it; every value is a
 * string.
 */
public class EPGData {

    /**
     * Read by both getService and getSERVICE; the same pairing holds for image, genreId and
     * genreName, and none of the four has an upper-case setter.
     */
    private String service;
    private String image;
    private String genreId;
    private String genreName;
    private String channelName;
    private String channelId;
    /**
     * Stored as one opaque string; this class does not split it into parts.
     */
    private String dvbTriplet;
    /**
     * The range bounds keep date and time in separate fields, while startDateTime and endDateTime
     * further down each hold a single string; nothing here keeps the two forms consistent.
     */
    private String rangeStartDate;
    private String rangeStartTime;
    private String rangeEndDate;
    private String rangeEndTime;
    /**
     * Each of these three ids has two setters, the track-prefixed one and a shorter alias below;
     * whichever call runs last decides the value.
     */
    private String trackUniqueEventId;
    private String trackMainGroupId;
    private String trackSubGroupId;
    /**
     * Separate from trackUniqueEventId and dvrEventId; setting one leaves the others untouched.
     */
    private String eventId;
    private String startDate;
    private String startTime;
    /**
     * Text, like every field; a row with no duration set returns null, not zero.
     */
    private String duration;
    /**
     * Also written by setEventName; dvrName and dvrSynopsis are separate fields and are not filled
     * from name or synopsis.
     */
    private String name;
    private String synopsis;
    private String type;
    private String message;
    private String date;
    private String scNumber;
    private String dvrEventId;
    private String dvrName;
    private String dvrSynopsis;
    /**
     * Start and end are independent fields; nothing here checks that end follows start.
     */
    private String startDateTime;
    private String endDateTime;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGenreId() {
        return genreId;
    }

    public void setGenreId(String genreId) {
        this.genreId = genreId;
    }

    public String getGenreName() {
        return genreName;
    }

    public void setGenreName(String genreName) {
        this.genreName = genreName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDvbTriplet() {
        return dvbTriplet;
    }

    public void setDvbTriplet(String dvbTriplet) {
        this.dvbTriplet = dvbTriplet;
    }

    public String getRangeStartDate() {
        return rangeStartDate;
    }

    public void setRangeStartDate(String rangeStartDate) {
        this.rangeStartDate = rangeStartDate;
    }

    public String getRangeStartTime() {
        return rangeStartTime;
    }

    public void setRangeStartTime(String rangeStartTime) {
        this.rangeStartTime = rangeStartTime;
    }

    public String getRangeEndDate() {
        return rangeEndDate;
    }

    public void setRangeEndDate(String rangeEndDate) {
        this.rangeEndDate = rangeEndDate;
    }

    public String getRangeEndTime() {
        return rangeEndTime;
    }

    public void setRangeEndTime(String rangeEndTime) {
        this.rangeEndTime = rangeEndTime;
    }

    public String getTrackUniqueEventId() {
        return trackUniqueEventId;
    }

    public void setTrackUniqueEventId(String trackUniqueEventId) {
        this.trackUniqueEventId = trackUniqueEventId;
    }

    public String getTrackMainGroupId() {
        return trackMainGroupId;
    }

    public void setTrackMainGroupId(String trackMainGroupId) {
        this.trackMainGroupId = trackMainGroupId;
    }

    public String getTrackSubGroupId() {
        return trackSubGroupId;
    }

    public void setTrackSubGroupId(String trackSubGroupId) {
        this.trackSubGroupId = trackSubGroupId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getScNumber() {
        return scNumber;
    }

    public void setScNumber(String scNumber) {
        this.scNumber = scNumber;
    }

    public String getDvrEventId() {
        return dvrEventId;
    }

    public void setDvrEventId(String dvrEventId) {
        this.dvrEventId = dvrEventId;
    }

    public String getDvrName() {
        return dvrName;
    }

    public void setDvrName(String dvrName) {
        this.dvrName = dvrName;
    }

    public String getDvrSynopsis() {
        return dvrSynopsis;
    }

    public void setDvrSynopsis(String dvrSynopsis) {
        this.dvrSynopsis = dvrSynopsis;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    /**
     * Upper-case alias of getService, returning the same field, so a value from setService appears
     * here too.
     */
    public String getSERVICE() {
        return service;
    }

    public String getIMAGE() {
        return image;
    }

    public String getGENREID() {
        return genreId;
    }

    public String getGENRENAME() {
        return genreName;
    }

    /**
     * Writes trackUniqueEventId, the same field as setTrackUniqueEventId, so the two setters are
     * interchangeable.
     */
    public void setUniqueEventId(String value) {
        this.trackUniqueEventId = value;
    }

    /**
     * Writes trackMainGroupId; setSubGroupId below likewise writes trackSubGroupId.
     */
    public void setMainGroupId(String value) {
        this.trackMainGroupId = value;
    }

    public void setSubGroupId(String value) {
        this.trackSubGroupId = value;
    }

    /**
     * Writes name, so getName returns an event name set through this method.
     */
    public void setEventName(String value) {
        this.name = value;
    }

    /** Channel details of the tablet guide; held with the row, not stored in a table. */
    private String channelDescription;
    /**
     * Like channelDescription, language and quality have setters but no getters in this class, and
     * no other member reads them.
     */
    private String language;
    private String quality;

    /**
     * Stores the value as given, null included.
     */
    public void setChannelDescription(String value) {
        this.channelDescription = value;
    }

    public void setLanguage(String value) {
        this.language = value;
    }

    public void setQuality(String value) {
        this.quality = value;
    }
}
