/*
 * Keeps a local SQLite store of TV guide data in five tables: EPG holds the channel list, CHANNEL
 * holds per-channel programme events, GENRE_SCHEDULE holds genre schedules flattened to one row
 * per event, and INBOX and MYDVR hold messages and recordings. Insert methods copy getter values
 * into ContentValues. Read methods run rawQuery, walk the cursor from moveToFirst, build String
 * arrays or model objects, and close the cursor. Several schedule reads build a yyyy/MM/dd date
 * from the device clock, today for position "0" and tomorrow otherwise, and match it as text
 * against START_DATE. The GenreSchedule readers run one nested schedule query per service row they
 * return.
 */
package zenderia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenderia.infinity.modals.AllChannelData.Start;
import com.zenderia.infinity.modals.GenreScheduleWP.DelRange;
import com.zenderia.infinity.modals.GenreScheduleWP.GenreSchedule;
import com.zenderia.infinity.modals.GenreScheduleWP.Schedule;
import com.zenderia.infinity.models.ShowSlot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Extends SQLiteOpenHelper, so the connection is opened lazily by getReadableDatabase or
 * getWritableDatabase and is shared by every method of one instance. Only deleteAllFavorites and
 * deleteFavorite close it.
 */
public class DBHelper extends SQLiteOpenHelper {
    /**
     * File name passed to SQLiteOpenHelper. Every instance created with any Context opens the same
     * file inside that app's database directory.
     */
    public static final String DATABASE_NAME = "Infinity_db.db";
    private static final int DATABASE_VERSION = 4;
    /**
     * The same SQL text is also written inline in onCreate. A schema change has to be made in both
     * places for these constants to keep describing the real tables.
     */
    private static final String CREATE_TABLE_INBOX = "create table INBOX (Type String ,Message String , Date String)";
    /**
     * The declared type String contains none of SQLite's affinity keywords, so these columns get
     * NUMERIC affinity. A value made only of digits may therefore be stored as a number rather
     * than as text.
     */
    private static final String CREATE_TABLE_MYDVR = "create table MYDVR (SCNumber String , EventId String ,Name String , Synopsis String , startDateTime String , endDateTime String)";
    private static final String CREATE_TABLE_EPG = "create table EPG (channelId String , SERVICE String,IMAGE String,GENREID String , GENRENAME String,channelName String ,dvbTriplet String)";
    private static final String CREATE_TABLE_CHANNEL = "create table CHANNEL (SERVICE String,IMAGE String,GENREID String, GENRENAME String ,Range_Start_Date String ,Range_Start_Time String , Range_End_Date String ,Range_End_Time String ,TRACK_UNIQUE_EVENT_ID String ,TRACK_MAIN_GROUP_ID String , TRACK_SUB_GROUP_ID String  ,Event_ID String , Start_Date String ,Start_Time String ,Duration String , Name String , Synopsis String)";
    private static final String CREATE_TABLE_GENRE_SCHEDULE = "create table GENRE_SCHEDULE (SERVICE String,IMAGE String,GENRE_ID String ,RANGE_START_DATE String ,RANGE_START_TIME String , RANGE_END_DATE String ,RANGE_END_TIME String ,EVENT_ID String , START_DATE String ,START_TIME String ,DURATION String , SCHEDULE_NAME String, SCHEDULE_GENRE_ID String, SCHEDULE_SERVICE_ID String, GENRE_NAME String,LCN String)";
    public static final String MYDVR_TABLE_NAME = "MYDVR";
    public static final String MYDVR_COLUMN_SCNumber = "SCNumber";
    public static final String MYDVR_COLUMN_EventId = "EventId";
    public static final String MYDVR_COLUMN_Name = "Name";
    public static final String MYDVR_COLUMN_Synopsis = "Synopsis";
    public static final String MYDVR_COLUMN_startDateTime = "startDateTime";
    public static final String MYDVR_COLUMN_endDateTime = "endDateTime";
    public static final String EPG_TABLE_NAME = "EPG";
    public static final String CHANNEL_TABLE_NAME = "CHANNEL";
    public static final String GENRE_SCHEDULE_TABLE_NAME = "GENRE_SCHEDULE";
    public static final String INBOX_TABLE_NAME = "INBOX";
    public static final String INBOX_COLUMN_Type = "Type";
    public static final String INBOX_COLUMN_Msg = "Message";
    public static final String INBOX_COLUMN_Date = "Date";
    public static final String EPG_COLUMN_SERVICE = "SERVICE";
    public static final String EPG_COLUMN_IMAGE = "IMAGE";
    public static final String EPG_COLUMN_GENREID = "GENREID";
    public static final String EPG_COLUMN_GENRENAME = "GENRENAME";
    public static final String EPG_COLUMN_channelId = "channelId";
    public static final String EPG_COLUMN_channelName = "channelName";
    public static final String EPG_COLUMN_dvbTriplet = "dvbTriplet";
    public static final String CHANNEL_COLUMN_Range_Start_Date = "Range_Start_Date";
    public static final String CHANNEL_COLUMN_Range_Start_Time = "Range_Start_Time";
    public static final String CHANNEL_COLUMN_Range_End_Date = "Range_End_Date";
    public static final String CHANNEL_COLUMN_Range_End_Time = "Range_End_Time";
    public static final String CHANNEL_COLUMN_TRACK_UNIQUE_EVENT_ID = "TRACK_UNIQUE_EVENT_ID";
    public static final String CHANNEL_COLUMN_TRACK_MAIN_GROUP_ID = "TRACK_MAIN_GROUP_ID";
    public static final String CHANNEL_COLUMN_TRACK_SUB_GROUP_ID = "TRACK_SUB_GROUP_ID";
    public static final String CHANNEL_COLUMN_Event_ID = "Event_ID";
    public static final String CHANNEL_COLUMN_Start_Date = "Start_Date";
    public static final String CHANNEL_COLUMN_Start_Time = "Start_Time";
    public static final String CHANNEL_COLUMN_Duration = "Duration";
    public static final String CHANNEL_COLUMN_Name = "Name";
    public static final String CHANNEL_COLUMN_Synopsis = "Synopsis";
    public static final String GENRE_SCHEDULE_COLUMN_SERVICE = "SERVICE";
    public static final String GENRE_SCHEDULE_COLUMN_IMAGE = "IMAGE";
    public static final String GENRE_SCHEDULE_COLUMN_GENRE_ID = "GENRE_ID";
    public static final String GENRE_SCHEDULE_COLUMN_RANGE_START_DATE = "RANGE_START_DATE";
    public static final String GENRE_SCHEDULE_COLUMN_RANGE_START_TIME = "RANGE_START_TIME";
    public static final String GENRE_SCHEDULE_COLUMN_RANGE_END_DATE = "RANGE_END_DATE";
    public static final String GENRE_SCHEDULE_COLUMN_RANGE_END_TIME = "RANGE_END_TIME";
    public static final String GENRE_SCHEDULE_COLUMN_EVENT_ID = "EVENT_ID";
    public static final String GENRE_SCHEDULE_COLUMN_START_DATE = "START_DATE";
    public static final String GENRE_SCHEDULE_COLUMN_START_TIME = "START_TIME";
    public static final String GENRE_SCHEDULE_COLUMN_DURATION = "DURATION";
    public static final String GENRE_SCHEDULE_COLUMN_SCHEDULE_NAME = "SCHEDULE_NAME";
    public static final String GENRE_SCHEDULE_COLUMN_SCHEDULE_GENRE_ID = "SCHEDULE_GENRE_ID";
    public static final String GENRE_SCHEDULE_COLUMN_SERVICE_ID = "SCHEDULE_SERVICE_ID";
    public static final String GENRE_SCHEDULE_COLUMN_GENRE_NAME = "GENRE_NAME";
    public static final String GENRE_SCHEDULE_COLUMN_LCN = "LCN";
    public Context context;
    public static final String TAG = "DBHelper.java";

    public DBHelper(Context context) {
        // The literal 4 is the schema version SQLiteOpenHelper compares with the one stored in the
        // file. A file with a lower stored version triggers onUpgrade on first open, and a fresh
        // file triggers onCreate.
        super(context, DATABASE_NAME, null, 4);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // None of the tables has a primary key or a unique constraint, so repeated inserts of the
        // same data add duplicate rows. Readers that care about duplicates use DISTINCT.
        db.execSQL("create table EPG (channelId String , SERVICE String,IMAGE String,GENREID String , GENRENAME String,channelName String ,dvbTriplet String)");
        db.execSQL("create table CHANNEL (SERVICE String,IMAGE String,GENREID String, GENRENAME String ,Range_Start_Date String ,Range_Start_Time String , Range_End_Date String ,Range_End_Time String ,TRACK_UNIQUE_EVENT_ID String ,TRACK_MAIN_GROUP_ID String , TRACK_SUB_GROUP_ID String  ,Event_ID String , Start_Date String ,Start_Time String ,Duration String , Name String , Synopsis String)");
        db.execSQL("create table GENRE_SCHEDULE (SERVICE String,IMAGE String,GENRE_ID String ,RANGE_START_DATE String ,RANGE_START_TIME String , RANGE_END_DATE String ,RANGE_END_TIME String ,EVENT_ID String , START_DATE String ,START_TIME String ,DURATION String , SCHEDULE_NAME String, SCHEDULE_GENRE_ID String, SCHEDULE_SERVICE_ID String, GENRE_NAME String,LCN String)");
        db.execSQL("create table INBOX (Type String ,Message String , Date String)");
        db.execSQL("create table MYDVR (SCNumber String , EventId String ,Name String , Synopsis String , startDateTime String , endDateTime String)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table is dropped regardless of oldVersion and newVersion, so an upgrade discards
        // all stored guide data, inbox messages and DVR entries before onCreate rebuilds empty
        // tables.
        db.execSQL("DROP TABLE IF EXISTS EPG");
        db.execSQL("DROP TABLE IF EXISTS CHANNEL");
        db.execSQL("DROP TABLE IF EXISTS GENRE_SCHEDULE");
        db.execSQL("DROP TABLE IF EXISTS INBOX");
        db.execSQL("DROP TABLE IF EXISTS MYDVR");
        this.onCreate(db);
    }

    /**
     * Writes one EPG row from the channel fields of EPGData. The row id or -1 returned by insert
     * is not checked, so the method returns true whatever the insert did.
     */
    public boolean insertEpgData(EPGData epgData) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("SERVICE", epgData.getSERVICE());
        contentValues.put("IMAGE", epgData.getIMAGE());
        contentValues.put("GENREID", epgData.getGENREID());
        contentValues.put("GENRENAME", epgData.getGENRENAME());
        contentValues.put("channelName", epgData.getChannelName());
        contentValues.put("channelId", epgData.getChannelId());
        contentValues.put("dvbTriplet", epgData.getDvbTriplet());
        db.insert("EPG", null, contentValues);
        return true;
    }

    /**
     * Writes one CHANNEL row holding both channel fields and the fields of a single event, so a
     * channel with five events needs five calls. As in insertEpgData, the result of insert is
     * ignored and true is returned.
     */
    public boolean insertChannelData(EPGData epgData) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("SERVICE", epgData.getSERVICE());
        contentValues.put("IMAGE", epgData.getIMAGE());
        contentValues.put("GENREID", epgData.getGENREID());
        contentValues.put("GENRENAME", epgData.getGENRENAME());
        contentValues.put("Range_Start_Date", epgData.getRangeStartDate());
        contentValues.put("Range_Start_Time", epgData.getRangeStartTime());
        contentValues.put("Range_End_Date", epgData.getRangeEndDate());
        contentValues.put("Range_End_Time", epgData.getRangeEndTime());
        contentValues.put("TRACK_UNIQUE_EVENT_ID", epgData.getTrackUniqueEventId());
        contentValues.put("TRACK_MAIN_GROUP_ID", epgData.getTrackMainGroupId());
        contentValues.put("TRACK_SUB_GROUP_ID", epgData.getTrackSubGroupId());
        contentValues.put("Event_ID", epgData.getEventId());
        contentValues.put("Start_Date", epgData.getStartDate());
        contentValues.put("Start_Time", epgData.getStartTime());
        contentValues.put("Duration", epgData.getDuration());
        contentValues.put("Name", epgData.getName());
        contentValues.put("Synopsis", epgData.getSynopsis());
        db.insert("CHANNEL", null, contentValues);
        return true;
    }

    /**
     * Flattens the nested show list into GENRE_SCHEDULE rows, one row per Schedule. For example, a
     * show holding 2 day lists of 1 list of 3 schedules each writes 6 rows. A show whose schedule
     * list is null, or contains only empty or null lists, writes nothing.
     */
    public boolean insertGenreScheduleData(ArrayList<GenreSchedule> m_allShows, String genreId) {
        SQLiteDatabase db = null;
        // One ContentValues object is reused for every row. That is sound only because all 16
        // columns are put again before each insert, either per show (outer loop) or per schedule
        // (inner loop). A new column must be put on every pass too, or it would carry over the
        // previous row's value.
        ContentValues contentValues = new ContentValues();

        // Any exception stops the remaining inserts and is only printed. Rows inserted before the
        // failure stay in the table, and the method returns false.
        try {
            db = this.getWritableDatabase();

            for(int i = 0; i < m_allShows.size(); ++i) {
                GenreSchedule genreScheduleInstance = m_allShows.get(i);
                contentValues.put("SERVICE", genreScheduleInstance.getService());
                contentValues.put("IMAGE", genreScheduleInstance.getImage());
                // genreId is written to both GENRE_ID and SCHEDULE_GENRE_ID. Later reads filter
                // and group on GENRE_ID, not on any genre value inside the show.
                contentValues.put("GENRE_ID", genreId);
                // A null DelRange throws a NullPointerException here. It is caught below and ends
                // the whole method with false.
                contentValues.put("RANGE_START_DATE", genreScheduleInstance.getDelRange().getStartDate());
                contentValues.put("RANGE_END_DATE", genreScheduleInstance.getDelRange().getEndDate());
                contentValues.put("RANGE_START_TIME", genreScheduleInstance.getDelRange().getStartTime());
                contentValues.put("RANGE_END_TIME", genreScheduleInstance.getDelRange().getEndTime());
                contentValues.put("LCN", genreScheduleInstance.getLCN());
                ArrayList<ArrayList<ArrayList<Schedule>>> allSchedule = genreScheduleInstance.getScheduleArrayList();
                if (allSchedule != null) {
                    for (int j = 0; j < allSchedule.size(); ++j) {
                        ArrayList<ArrayList<Schedule>> dailySchedule = allSchedule.get(j);
                        if (dailySchedule != null) {
                            for (int k = 0; k < dailySchedule.size(); ++k) {
                                ArrayList<Schedule> scheduleArrayList = dailySchedule.get(k);
                                if (scheduleArrayList != null) {
                                    for (int l = 0; l < scheduleArrayList.size(); ++l) {
                                        Schedule schedule = scheduleArrayList.get(l);
                                        contentValues.put("EVENT_ID", schedule.getEVENTID());
                                        contentValues.put("DURATION", schedule.getDURATION());
                                        contentValues.put("SCHEDULE_NAME", schedule.getNAME());
                                        // getSTART() must be non-null for every schedule.
                                        // Otherwise the catch block ends the method, with the rows
                                        // already written for earlier schedules kept.
                                        contentValues.put("START_TIME", schedule.getSTART().getTIME());
                                        contentValues.put("START_DATE", schedule.getSTART().getDATE());
                                        contentValues.put("SCHEDULE_GENRE_ID", genreId);
                                        contentValues.put("SCHEDULE_SERVICE_ID", genreScheduleInstance.getService());
                                        contentValues.put("GENRE_NAME", genreScheduleInstance.getGenreName());
                                        // Each insert runs in its own transaction.
                                        // setTransactionSuccessful has to come before
                                        // endTransaction, or endTransaction rolls that single
                                        // insert back.
                                        db.beginTransaction();
                                        db.insert("GENRE_SCHEDULE", null, contentValues);
                                        db.setTransactionSuccessful();
                                        db.endTransaction();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // Logged at error level even though it reports success. Filters that show only errors will
        // still display it after every load.
        Log.e("insertGenreScheduleData", "DB Insertion completed");
        return true;
    }

    public void deleteTable(String tableName) {}

    /**
     * Returns a three-level list with exactly one day list, which holds one list of up to three
     * schedules for the given service. Parameter order is (position, start time, service).
     * getAllSchedulesFromCompleteDataForLoadShows expects the last two the other way round.
     */
    public ArrayList<ArrayList<ArrayList<Schedule>>> getAllSchedulesFromCompleteData(String classListPositions, String mStartTIme, String service) {
        // The outer structure is built after the try block, so any failure, including a null
        // classListPositions, still returns one day list, just with an empty schedule list.
        ArrayList<ArrayList<ArrayList<Schedule>>> tempSchedule = new ArrayList();
        ArrayList<Schedule> slist = new ArrayList();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            Calendar cal = Calendar.getInstance();
            String searchQuery;
            // Only the exact text "0", ignoring case, selects today. Any other value, such as "1"
            // or "7", selects tomorrow, never a later day.
            if (classListPositions.equalsIgnoreCase("0")) {
                // Field 5 is Calendar.DATE. Adding 0 keeps today's date in the default time zone.
                cal.add(5, 0);
                searchQuery = "Select distinct EVENT_ID, START_DATE, START_TIME ,DURATION ,SCHEDULE_NAME , SCHEDULE_GENRE_ID ,SCHEDULE_SERVICE_ID FROM GENRE_SCHEDULE where SCHEDULE_SERVICE_ID =? AND START_DATE = '" + dateFormat.format(cal.getTime()) + "' AND START_TIME >= ? ORDER BY START_TIME LIMIT 3";
            } else {
                // Adding 1 to Calendar.DATE rolls over month and year, so the last day of a month
                // becomes the first day of the next in the formatted string.
                cal.add(5, 1);
                // START_TIME >= ? and ORDER BY compare text, so stored times and mStartTIme must
                // share a zero-padded format. With HH:mm, starting at "18:00" over stored times
                // "17:30", "18:00", "19:15", "20:00" and "21:00" returns "18:00", "19:15" and
                // "20:00".
                searchQuery = "Select distinct EVENT_ID, START_DATE, START_TIME ,DURATION ,SCHEDULE_NAME , SCHEDULE_GENRE_ID ,SCHEDULE_SERVICE_ID FROM GENRE_SCHEDULE where SCHEDULE_SERVICE_ID =? AND START_DATE = '" + dateFormat.format(cal.getTime()) + "' AND START_TIME >= ? ORDER BY START_TIME LIMIT 3";
            }

            // String.valueOf on a null String reference returns the text "null". A null service or
            // start time is therefore bound as that word and matches nothing, instead of failing.
            Cursor cursor = db.rawQuery(searchQuery, new String[]{String.valueOf(service), String.valueOf(mStartTIme)});
            if (cursor.moveToFirst()) {
                do {
                    Schedule schedule = new Schedule();
                    schedule.setEVENTID(cursor.getString(0));
                    Start start = new Start();
                    start.setDATE(cursor.getString(1));
                    start.setTIME(cursor.getString(2));
                    schedule.setSTART(start);
                    schedule.setDURATION(cursor.getString(3));
                    schedule.setNAME(cursor.getString(4));
                    // Column 6 is SCHEDULE_SERVICE_ID, and it is stored through setSERVICE.
                    // SCHEDULE_GENRE_ID (column 5) is selected but not read.
                    schedule.setSERVICE(cursor.getString(6));
                    slist.add(schedule);
                } while(cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<ArrayList<Schedule>> dayLists = new ArrayList();
        dayLists.add(0, slist);
        tempSchedule.add(dayLists);
        return tempSchedule;
    }

    /**
     * Runs the same query and mapping as getAllSchedulesFromCompleteData, but takes (position,
     * service, start time). The 3-argument getShowsGenreSchedules calls it in that order, and
     * swapping the two strings would look for a service named like a time.
     */
    public ArrayList<ArrayList<ArrayList<Schedule>>> getAllSchedulesFromCompleteDataForLoadShows(String classListPositions, String service, String mStartTIme) {
        ArrayList<ArrayList<ArrayList<Schedule>>> tempSchedule = new ArrayList();
        ArrayList<Schedule> slist = new ArrayList();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            Calendar cal = Calendar.getInstance();
            String searchQuery;
            if (classListPositions.equalsIgnoreCase("0")) {
                cal.add(5, 0);
                searchQuery = "Select distinct EVENT_ID, START_DATE, START_TIME ,DURATION ,SCHEDULE_NAME , SCHEDULE_GENRE_ID ,SCHEDULE_SERVICE_ID FROM GENRE_SCHEDULE where SCHEDULE_SERVICE_ID =? AND START_DATE = '" + dateFormat.format(cal.getTime()) + "' AND START_TIME >= ? ORDER BY START_TIME LIMIT 3";
            } else {
                cal.add(5, 1);
                searchQuery = "Select distinct EVENT_ID, START_DATE, START_TIME ,DURATION ,SCHEDULE_NAME , SCHEDULE_GENRE_ID ,SCHEDULE_SERVICE_ID FROM GENRE_SCHEDULE where SCHEDULE_SERVICE_ID =? AND START_DATE = '" + dateFormat.format(cal.getTime()) + "' AND START_TIME >= ? ORDER BY START_TIME LIMIT 3";
            }

            Cursor cursor = db.rawQuery(searchQuery, new String[]{String.valueOf(service), String.valueOf(mStartTIme)});
            if (cursor.moveToFirst()) {
                do {
                    Schedule schedule = new Schedule();
                    schedule.setEVENTID(cursor.getString(0));
                    Start start = new Start();
                    start.setDATE(cursor.getString(1));
                    start.setTIME(cursor.getString(2));
                    schedule.setSTART(start);
                    schedule.setDURATION(cursor.getString(3));
                    schedule.setNAME(cursor.getString(4));
                    // As in the other method, column 6 (SCHEDULE_SERVICE_ID) fills SERVICE, and
                    // column 5 is left unread.
                    schedule.setSERVICE(cursor.getString(6));
                    slist.add(schedule);
                } while(cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<ArrayList<Schedule>> dayLists = new ArrayList();
        dayLists.add(0, slist);
        tempSchedule.add(dayLists);
        return tempSchedule;
    }

    /**
     * Returns true when GENRE_SCHEDULE holds at least one row for the genre on today's or
     * tomorrow's date, chosen as in the schedule readers. Unlike those readers it has no try
     * block, so a null classListPositions or a database error reaches the caller.
     */
    public boolean checkIfDataIsAvailableInDB(String mGenreID, String classListPositions) {
        SQLiteDatabase db = this.getReadableDatabase();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Calendar cal = Calendar.getInstance();
        String selectQuery;
        if (classListPositions.equalsIgnoreCase("0")) {
            cal.add(5, 0);
            selectQuery = "select distinct GENRE_ID  from GENRE_SCHEDULE where GENRE_ID =  ? AND  START_DATE='" + dateFormat.format(cal.getTime()) + "'";
        } else {
            cal.add(5, 1);
            selectQuery = "select distinct GENRE_ID  from GENRE_SCHEDULE where GENRE_ID =  ? AND  START_DATE='" + dateFormat.format(cal.getTime()) + "'";
        }

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(mGenreID)});
        // getCount runs the query to the end. DISTINCT collapses the result to at most one row, so
        // the count here is 0 or 1.
        if (cursor.getCount() == 0) {
            cursor.close();
            return false;
        } else {
            cursor.close();
            return true;
        }
    }

    /**
     * Stores one INBOX row of Type, Message and Date text. The insert result is ignored and true
     * is returned.
     */
    public boolean insertInboxData(EPGData epgData) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Type", epgData.getType());
        contentValues.put("Message", epgData.getMessage());
        contentValues.put("Date", epgData.getDate());
        db.insert("INBOX", null, contentValues);
        return true;
    }

    /**
     * Stores one MYDVR row from the DVR getters of EPGData. Rows are appended even when the same
     * EventId is already present, and the method returns true without checking the insert.
     */
    public boolean insertMydvrData(EPGData epgData) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("SCNumber", epgData.getScNumber());
        contentValues.put("EventId", epgData.getDvrEventId());
        contentValues.put("Name", epgData.getDvrName());
        contentValues.put("Synopsis", epgData.getDvrSynopsis());
        contentValues.put("startDateTime", epgData.getStartDateTime());
        contentValues.put("endDateTime", epgData.getEndDateTime());
        db.insert("MYDVR", null, contentValues);
        return true;
    }

    /**
     * Returns the open cursor itself, so the caller must close it. The int id is written straight
     * into the SQL as a number and compared with channelId.
     */
    public Cursor getData(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from EPG where channelId=" + id, null);
        return res;
    }

    /**
     * Returns channel names in table order, with duplicates and nulls kept as stored.
     */
    public ArrayList<String> getChannelNameData() {
        SQLiteDatabase db = this.getReadableDatabase();
        // This cursor is closed before the method returns.
        Cursor cursor = db.rawQuery("select  channelName from EPG", null);
        ArrayList<String> channelNameList = new ArrayList();
        if (cursor.moveToFirst()) {
            do {
                channelNameList.add(cursor.getString(0));
            } while(cursor.moveToNext());
        }

        cursor.close();
        return channelNameList;
    }

    /**
     * Reads Name from every CHANNEL row. Because CHANNEL has one row per event, a programme name
     * appears once per stored event.
     */
    public ArrayList<String> getNameData() {
        SQLiteDatabase db = this.getReadableDatabase();
        // This cursor is closed before the method returns.
        Cursor cursor = db.rawQuery("select  Name from CHANNEL", null);
        ArrayList<String> channelNameList = new ArrayList();
        if (cursor.moveToFirst()) {
            do {
                channelNameList.add(cursor.getString(0));
            } while(cursor.moveToNext());
        }

        cursor.close();
        return channelNameList;
    }

    /**
     * Each array is {Type, Message, Date}, in table order, and an empty table yields an empty
     * list.
     */
    public ArrayList<String[]> getInboxData() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String[]> values = new ArrayList();
        String query = "SELECT Type,Message,Date FROM INBOX";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                values.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
            } while(cursor.moveToNext());
        }

        cursor.close();
        return values;
    }

    /**
     * Each array is {EventId, Name, Synopsis, startDateTime}. SCNumber and endDateTime are stored
     * by insertMydvrData but not returned here.
     */
    public ArrayList<String[]> getMydvrData() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String[]> values = new ArrayList();
        String query = "SELECT EventId,Name,Synopsis,startDateTime FROM MYDVR";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                values.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)});
            } while(cursor.moveToNext());
        }

        cursor.close();
        return values;
    }

    /**
     * Removes every row but keeps the table and its schema. tablename is placed into the SQL text
     * as given, so it must be one of the table name constants such as INBOX_TABLE_NAME.
     */
    public void deleteAll(String tablename) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + tablename);
    }

    /**
     * Branch order matters: "ALL" (case-sensitive) returns the whole EPG table even when
     * channelName is set. Otherwise a non-null channelName searches by substring and ignores
     * genreName. Only when channelName is null does the genre filter apply. A null genreName
     * throws before any query runs.
     */
    public ArrayList<String[]> getEpgDataViaGenreName(String genreName, String channelName) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String[]> values = new ArrayList();
        String query;
        String[] args;
        if (genreName.equals("ALL")) {
            // The lowercase table name epg works because SQLite matches table names without regard
            // to case.
            query = "SELECT SERVICE,IMAGE,GENREID,GENRENAME,channelName,channelId FROM epg";
            args = null;
        } else if (channelName != null) {
            query = "SELECT SERVICE,IMAGE,GENREID,GENRENAME,channelName,channelId FROM EPG where channelName like ?";
            args = new String[]{"%" + channelName + "%"};
        } else {
            query = "SELECT SERVICE,IMAGE,GENREID,GENRENAME,channelName,channelId FROM epg where GENRENAME like ?";
            // genreName gets no wildcards, so LIKE behaves as equality that ignores ASCII case.
            // Any % or _ inside genreName still acts as a wildcard.
            args = new String[]{genreName};
        }

        Cursor cursor = db.rawQuery(query, args);
        if (cursor.moveToFirst()) {
            do {
                values.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5)});
            } while(cursor.moveToNext());
        }

        cursor.close();
        return values;
    }

    /**
     * Despite the parameter name, genreName is matched against GENRE_ID, and the match ignores
     * dates. Each row is sized 6 like the EPG rows, but only indices 0 to 3 (SERVICE, IMAGE,
     * GENRE_ID, GENRE_NAME) are filled, and 4 and 5 stay null.
     */
    public ArrayList<String[]> getEpgDataViaGenreNameGenreSchedules(String genreName, String channelName) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String[]> values = new ArrayList();
        String query = "SELECT distinct SERVICE,IMAGE,GENRE_ID,GENRE_NAME FROM GENRE_SCHEDULE where GENRE_ID like ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(genreName)});
        if (cursor.moveToFirst()) {
            do {
                String[] row = new String[6];
                row[0] = cursor.getString(0);
                row[1] = cursor.getString(1);
                row[2] = cursor.getString(2);
                row[3] = cursor.getString(3);
                values.add(row);
            } while(cursor.moveToNext());
        }

        cursor.close();
        return values;
    }

    /**
     * Walks every match but keeps only the last row, and returns null when no row matches, so
     * callers must check for null before indexing the six values.
     */
    public String[] getEpgDataViaService(String service) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT SERVICE,IMAGE,GENREID,GENRENAME,channelName,channelId FROM epg where SERVICE like ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(service)});
        String[] values = null;
        if (cursor.moveToFirst()) {
            do {
                values = new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5)};
            } while(cursor.moveToNext());
        }

        cursor.close();
        return values;
    }

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal, for example It's
     * becomes It''s. % and _ pass through unchanged and still act as LIKE wildcards. A null value
     * throws a NullPointerException.
     */
    private String escapeDbString(String value) {
        return value.replaceAll("'", "''");
    }

    /**
     * Finds CHANNEL events whose name contains showName, optionally limited to one GENRENAME.
     * Index 4 of each row is Synopsis and 5 is Duration, which differs from
     * getProgramDetailsFromGenreSchedule, where index 4 is DURATION.
     */
    public ArrayList<String[]> getProgramDetails(String genreName, String showName) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String[]> values = new ArrayList();
        String query;
        String[] args;
        if (genreName.equals("ALL")) {
            // showName is spliced into the literal after escaping, while genreName in the other
            // branch is bound. Both branches search case-insensitively for ASCII letters, because
            // LIKE works that way.
            query = "SELECT SERVICE,IMAGE,Start_Date,Start_Time,Synopsis,Duration,TRACK_UNIQUE_EVENT_ID,TRACK_MAIN_GROUP_ID,TRACK_SUB_GROUP_ID, Event_ID FROM CHANNEL WHERE NAME like '%" + this.escapeDbString(showName) + "%'";
            args = null;
        } else {
            query = "SELECT SERVICE,IMAGE,Start_Date,Start_Time,Synopsis,Duration,TRACK_UNIQUE_EVENT_ID,TRACK_MAIN_GROUP_ID,TRACK_SUB_GROUP_ID, Event_ID FROM CHANNEL where GENRENAME like ? and NAME like '%" + this.escapeDbString(showName) + "%'";
            args = new String[]{genreName};
        }

        Cursor cursor = db.rawQuery(query, args);
        if (cursor.moveToFirst()) {
            do {
                values.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8)});
            } while(cursor.moveToNext());
        }

        cursor.close();
        return values;
    }

    /**
     * Searches GENRE_SCHEDULE by SCHEDULE_NAME substring across all stored dates. Each row has 9
     * slots: EVENT_ID is selected twice and so fills both index 5 and index 6, while indices 7 and
     * 8 stay null.
     */
    public ArrayList<String[]> getProgramDetailsFromGenreSchedule(String genreName, String showName) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String[]> values = new ArrayList();
        String query;
        // The "ALL" branch drops the GENRE_NAME condition and matches every genre.
        if (genreName.equals("ALL")) {
            query = "SELECT SERVICE,IMAGE,START_DATE,START_TIME,DURATION,EVENT_ID,EVENT_ID FROM GENRE_SCHEDULE where SCHEDULE_NAME like '%" + this.escapeDbString(showName) + "%'";
        } else {
            query = "SELECT SERVICE,IMAGE,START_DATE,START_TIME,DURATION,EVENT_ID,EVENT_ID FROM GENRE_SCHEDULE where GENRE_NAME like ? and SCHEDULE_NAME like '%" + this.escapeDbString(showName) + "%'";
        }

        // The arguments must match the branch above. Passing a bind array to the query without a ?
        // would fail, so the "ALL" test is repeated here to pass null.
        Cursor cursor = db.rawQuery(query, genreName.equals("ALL") ? null : new String[]{genreName});
        if (cursor.moveToFirst()) {
            do {
                String[] row = new String[9];
                row[0] = cursor.getString(0);
                row[1] = cursor.getString(1);
                row[2] = cursor.getString(2);
                row[3] = cursor.getString(3);
                row[4] = cursor.getString(4);
                row[5] = cursor.getString(5);
                row[6] = cursor.getString(6);
                values.add(row);
            } while(cursor.moveToNext());
        }

        cursor.close();
        return values;
    }

    /**
     * Each array is {GENREID, GENRENAME}. DISTINCT applies to the pair, so one id stored with two
     * spellings of its name appears twice.
     */
    public ArrayList<String[]> getGenres() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String[]> values = new ArrayList();
        String query = "SELECT DISTINCT GENREID, GENRENAME FROM epg";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                values.add(new String[]{cursor.getString(0), cursor.getString(1)});
            } while(cursor.moveToNext());
        }

        cursor.close();
        return values;
    }

    /**
     * Rows whose GENRENAME is NULL are left out too, because NULL != ? is NULL in SQL rather than
     * true. Matching is exact and case-sensitive, unlike the LIKE-based genre filters.
     */
    public ArrayList<String> getGenresExclusive(String genreName) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> values = new ArrayList();
        String query = "SELECT DISTINCT GENRENAME FROM epg WHERE GENRENAME != ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(genreName)});
        if (cursor.moveToFirst()) {
            do {
                values.add(cursor.getString(0));
            } while(cursor.moveToNext());
        }

        cursor.close();
        return values;
    }

    /**
     * Returns the last distinct dvbTriplet among rows whose SERVICE matches, or null when none
     * match. With no wildcards, LIKE matches the whole SERVICE value and ignores ASCII case.
     */
    public String getdvbTriplet(String service) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT DISTINCT dvbTriplet FROM epg where SERVICE like ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(service)});
        String value = null;
        if (cursor.moveToFirst()) {
            do {
                value = cursor.getString(0);
            } while(cursor.moveToNext());
        }

        cursor.close();
        return value;
    }

    /**
     * Each array is {Start_Time, Name, Duration} in table order, not sorted by time, and it covers
     * every stored date for the service.
     */
    public ArrayList<String[]> getChannelData(String service) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String[]> values = new ArrayList();
        String query = "SELECT Start_Time,Name ,Duration FROM CHANNEL where SERVICE like ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(service)});
        if (cursor.moveToFirst()) {
            do {
                values.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
            } while(cursor.moveToNext());
        }

        cursor.close();
        return values;
    }

    /**
     * getReadableDatabase opens the database first when it is not open, so this reports the state
     * after that open attempt rather than whether it was open before the call.
     */
    public boolean isDbOpen() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.isOpen();
    }

    /**
     * Each array is {Start_Time, Name}. "ALL" returns every CHANNEL row, and other values must
     * equal GENRENAME apart from ASCII case.
     */
    public ArrayList<String[]> getChannelDataGenreName(String genreName) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String[]> values = new ArrayList();
        String query;
        String[] args;
        if (genreName.equals("ALL")) {
            query = "SELECT Start_Time, Name FROM CHANNEL";
            args = null;
        } else {
            query = "SELECT Start_Time,Name FROM CHANNEL where GENRENAME like ?";
            args = new String[]{genreName};
        }

        Cursor cursor = db.rawQuery(query, args);
        if (cursor.moveToFirst()) {
            do {
                values.add(new String[]{cursor.getString(0), cursor.getString(1)});
            } while(cursor.moveToNext());
        }

        cursor.close();
        return values;
    }

    /**
     * The argument is matched against GENRE_ID, not GENRE_NAME, with no date filter. DISTINCT
     * drops repeated (START_TIME, SCHEDULE_NAME) pairs, including the same show on different
     * dates.
     */
    public ArrayList<String[]> getChannelDataGenreNameFromGenreSchedule(String genreName) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String[]> values = new ArrayList();
        String query = "SELECT distinct START_TIME,SCHEDULE_NAME FROM GENRE_SCHEDULE where GENRE_ID like ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(genreName)});
        if (cursor.moveToFirst()) {
            do {
                values.add(new String[]{cursor.getString(0), cursor.getString(1)});
            } while(cursor.moveToNext());
        }

        cursor.close();
        return values;
    }

    /**
     * Same rows and column order as getEpgDataViaGenreName, but without the channel name branch.
     */
    public ArrayList<String[]> getServiceData(String genreName) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String[]> values = new ArrayList();
        String query;
        String[] args;
        if (genreName.equals("ALL")) {
            query = "SELECT SERVICE,IMAGE,GENREID,GENRENAME,channelName,channelId FROM EPG";
            args = null;
        } else {
            query = "SELECT SERVICE,IMAGE,GENREID,GENRENAME,channelName,channelId FROM EPG where GENRENAME like ?";
            args = new String[]{genreName};
        }

        Cursor cursor = db.rawQuery(query, args);
        if (cursor.moveToFirst()) {
            do {
                values.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5)});
            } while(cursor.moveToNext());
        }

        cursor.close();
        return values;
    }

    /**
     * Substring match on channelName that ignores ASCII case. A null channelName becomes the
     * pattern %null% through string concatenation.
     */
    public ArrayList<String[]> getServiceDataByChannelName(String channelName) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String[]> values = new ArrayList();
        String query = "SELECT SERVICE,IMAGE,GENREID,GENRENAME,channelName,channelId FROM EPG where channelName like ?";
        Cursor cursor = db.rawQuery(query, new String[]{"%" + channelName + "%"});
        if (cursor.moveToFirst()) {
            do {
                values.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5)});
            } while(cursor.moveToNext());
        }

        cursor.close();
        return values;
    }

    /**
     * No DISTINCT here, so a service repeats once per stored event row. The substring match on
     * SERVICE can also pick up other services whose name contains serviceName. Rows are sized 6
     * with indices 4 and 5 null.
     */
    public ArrayList<String[]> getGenreSchedulesByChannelName(String serviceName) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String[]> values = new ArrayList();
        String query = "SELECT SERVICE,IMAGE,GENRE_ID,GENRE_NAME FROM GENRE_SCHEDULE where SERVICE like ?";
        Cursor cursor = db.rawQuery(query, new String[]{"%" + serviceName + "%"});
        if (cursor.moveToFirst()) {
            do {
                String[] row = new String[6];
                row[0] = cursor.getString(0);
                row[1] = cursor.getString(1);
                row[2] = cursor.getString(2);
                row[3] = cursor.getString(3);
                values.add(row);
            } while(cursor.moveToNext());
        }

        cursor.close();
        return values;
    }

    /**
     * Always returns an array of length 3. Missing slots stay null, so two matches give {first,
     * second, null} and no match gives three nulls. LIMIT 3 and the i < 3 test both keep i inside
     * the array.
     */
    public ShowSlot[] getShows(String mService, String mStartTIme) {
        SQLiteDatabase db = this.getReadableDatabase();
        ShowSlot[] values = new ShowSlot[3];
        String query = "SELECT distinct Start_Time, Name, Duration FROM CHANNEL where SERVICE like ? AND Start_Time >= ? ORDER BY Start_Time LIMIT 3";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(mService), String.valueOf(mStartTIme)});
        int i;
        if (cursor.moveToFirst()) {
            i = 0;

            do {
                ShowSlot show = new ShowSlot();
                show.startTime = cursor.getString(0);
                show.programName = cursor.getString(1);
                show.duration = cursor.getString(2);
                values[i] = show;
                ++i;
            } while(cursor.moveToNext() && i < 3);
        }

        cursor.close();
        return values;
    }

    /**
     * Same shape as getShows but reads GENRE_SCHEDULE without a date filter, so events of
     * different stored dates compete only on START_TIME text.
     */
    public ShowSlot[] getShowsGenreSchedules(String mService, String mStartTIme) {
        SQLiteDatabase db = this.getReadableDatabase();
        ShowSlot[] values = new ShowSlot[3];
        String query = "SELECT distinct START_TIME, SCHEDULE_NAME, DURATION FROM GENRE_SCHEDULE where SERVICE like ? AND START_TIME >= ? ORDER BY START_TIME LIMIT 3";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(mService), String.valueOf(mStartTIme)});
        int i;
        if (cursor.moveToFirst()) {
            i = 0;

            do {
                ShowSlot show = new ShowSlot();
                show.startTime = cursor.getString(0);
                show.programName = cursor.getString(1);
                show.duration = cursor.getString(2);
                values[i] = show;
                ++i;
            } while(cursor.moveToNext() && i < 3);
        }

        cursor.close();
        return values;
    }

    /**
     * Builds one GenreSchedule for each distinct (service, image, genre, range, genre name, LCN)
     * row of the genre on the chosen date. If a service appears with two different ranges or LCNs
     * it yields two objects with the same nested schedule list.
     */
    public ArrayList<GenreSchedule> getShowsGenreSchedules(String mGenreTempId, String mStartTIme, String classListPositions) {
        ArrayList<GenreSchedule> values = new ArrayList();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            Calendar cal = Calendar.getInstance();
            String query;
            if (classListPositions.equalsIgnoreCase("0")) {
                cal.add(5, 0);
                query = "SELECT distinct SERVICE, IMAGE, GENRE_ID ,RANGE_START_DATE ,RANGE_START_TIME , RANGE_END_DATE ,RANGE_END_TIME, GENRE_NAME,LCN FROM GENRE_SCHEDULE WHERE GENRE_ID = ? AND START_DATE = '" + dateFormat.format(cal.getTime()) + "'";
            } else {
                cal.add(5, 1);
                query = "SELECT distinct SERVICE, IMAGE, GENRE_ID ,RANGE_START_DATE ,RANGE_START_TIME , RANGE_END_DATE ,RANGE_END_TIME, GENRE_NAME,LCN FROM GENRE_SCHEDULE WHERE GENRE_ID = ? AND START_DATE = '" + dateFormat.format(cal.getTime()) + "'";
            }

            // Any exception is caught below, so callers receive whatever objects were added before
            // the failure, possibly an empty list.
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(mGenreTempId)});
            if (cursor.moveToFirst()) {
                do {
                    GenreSchedule genreSchedule = new GenreSchedule();
                    genreSchedule.setService(cursor.getString(0));
                    genreSchedule.setImage(cursor.getString(1));
                    genreSchedule.setLCN(cursor.getString(8));
                    DelRange delRange = new DelRange();
                    delRange.setStartDate(cursor.getString(3));
                    delRange.setStartTime(cursor.getString(4));
                    delRange.setEndDate(cursor.getString(5));
                    delRange.setEndTime(cursor.getString(6));
                    genreSchedule.setDelRange(delRange);
                    // A second query runs for each outer row while the outer cursor is still open,
                    // so n services mean n + 1 queries. Column 0 is passed as the service, in the
                    // (position, service, start) order this method expects.
                    ArrayList<ArrayList<ArrayList<Schedule>>> tempSchedule1 = this.getAllSchedulesFromCompleteDataForLoadShows(classListPositions, cursor.getString(0), mStartTIme);
                    genreSchedule.setScheduleArrayList(tempSchedule1);
                    genreSchedule.setGenreName(cursor.getString(7));
                    values.add(genreSchedule);
                } while(cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return values;
    }

    /**
     * Same as the 3-argument getShowsGenreSchedules but without LCN, which is left unset. It
     * fetches the nested schedules through getAllSchedulesFromCompleteData, whose argument order
     * is (position, start time, service).
     */
    public ArrayList<GenreSchedule> getGenreScheduleData(String mGenreTempId, String mStartTIme, String classListPositions) {
        ArrayList<GenreSchedule> values = new ArrayList();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            Calendar cal = Calendar.getInstance();
            String query;
            if (classListPositions.equalsIgnoreCase("0")) {
                cal.add(5, 0);
                query = "SELECT distinct SERVICE, IMAGE, GENRE_ID ,RANGE_START_DATE ,RANGE_START_TIME , RANGE_END_DATE ,RANGE_END_TIME, GENRE_NAME FROM GENRE_SCHEDULE WHERE GENRE_ID = ? AND START_DATE = '" + dateFormat.format(cal.getTime()) + "'";
            } else {
                cal.add(5, 1);
                query = "SELECT distinct SERVICE, IMAGE, GENRE_ID ,RANGE_START_DATE ,RANGE_START_TIME , RANGE_END_DATE ,RANGE_END_TIME, GENRE_NAME FROM GENRE_SCHEDULE WHERE GENRE_ID = ? AND START_DATE = '" + dateFormat.format(cal.getTime()) + "'";
            }

            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(mGenreTempId)});
            if (cursor.moveToFirst()) {
                do {
                    GenreSchedule genreSchedule = new GenreSchedule();
                    genreSchedule.setService(cursor.getString(0));
                    genreSchedule.setImage(cursor.getString(1));
                    DelRange delRange = new DelRange();
                    delRange.setStartDate(cursor.getString(3));
                    delRange.setStartTime(cursor.getString(4));
                    delRange.setEndDate(cursor.getString(5));
                    delRange.setEndTime(cursor.getString(6));
                    genreSchedule.setDelRange(delRange);
                    // The start time comes before the service here. That order differs from the
                    // call in getShowsGenreSchedules, because the two helpers take their strings
                    // in different orders.
                    ArrayList<ArrayList<ArrayList<Schedule>>> tempSchedule1 = this.getAllSchedulesFromCompleteData(classListPositions, mStartTIme, cursor.getString(0));
                    genreSchedule.setScheduleArrayList(tempSchedule1);
                    genreSchedule.setGenreName(cursor.getString(7));
                    values.add(genreSchedule);
                } while(cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return values;
    }

    /**
     * Same query and mapping as getGenreScheduleData, with LCN (column 8) also set on each
     * GenreSchedule.
     */
    public ArrayList<GenreSchedule> getFavChannelScheduleData(String mGenreTempId, String mStartTIme, String classListPositions) {
        ArrayList<GenreSchedule> values = new ArrayList();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            Calendar cal = Calendar.getInstance();
            String query;
            if (classListPositions.equalsIgnoreCase("0")) {
                cal.add(5, 0);
                query = "SELECT distinct SERVICE, IMAGE, GENRE_ID ,RANGE_START_DATE ,RANGE_START_TIME , RANGE_END_DATE ,RANGE_END_TIME, GENRE_NAME,LCN FROM GENRE_SCHEDULE WHERE GENRE_ID = ? AND START_DATE = '" + dateFormat.format(cal.getTime()) + "'";
            } else {
                cal.add(5, 1);
                query = "SELECT distinct SERVICE, IMAGE, GENRE_ID ,RANGE_START_DATE ,RANGE_START_TIME , RANGE_END_DATE ,RANGE_END_TIME, GENRE_NAME,LCN FROM GENRE_SCHEDULE WHERE GENRE_ID = ? AND START_DATE = '" + dateFormat.format(cal.getTime()) + "'";
            }

            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(mGenreTempId)});
            if (cursor.moveToFirst()) {
                do {
                    GenreSchedule genreSchedule = new GenreSchedule();
                    genreSchedule.setService(cursor.getString(0));
                    genreSchedule.setImage(cursor.getString(1));
                    DelRange delRange = new DelRange();
                    delRange.setStartDate(cursor.getString(3));
                    delRange.setStartTime(cursor.getString(4));
                    delRange.setEndDate(cursor.getString(5));
                    delRange.setEndTime(cursor.getString(6));
                    genreSchedule.setLCN(cursor.getString(8));
                    genreSchedule.setDelRange(delRange);
                    ArrayList<ArrayList<ArrayList<Schedule>>> tempSchedule1 = this.getAllSchedulesFromCompleteData(classListPositions, mStartTIme, cursor.getString(0));
                    genreSchedule.setScheduleArrayList(tempSchedule1);
                    genreSchedule.setGenreName(cursor.getString(7));
                    values.add(genreSchedule);
                } while(cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return values;
    }

    /**
     * Deletes through the connection from getReadableDatabase, and any failure, such as a
     * read-only open, is only printed.
     */
    public void deleteAllFavorites() {
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            db.delete("GENRE_SCHEDULE", "GENRE_ID = ?", new String[]{"900"});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the shared connection here means the next helper call opens the database
            // again, and any cursor still open on this connection, such as one from getData, can
            // no longer be used.
            db.close();
        }

    }

    /**
     * SERVICE is compared with = rather than LIKE, so only rows whose SERVICE equals mService
     * exactly, including case, are removed, and only under that one genre id.
     */
    public void deleteFavorite(String mService) {
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            db.execSQL("DELETE FROM GENRE_SCHEDULE WHERE SERVICE=? AND GENRE_ID =900", new Object[]{String.valueOf(mService)});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

    }
}
