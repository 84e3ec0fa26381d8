/*
 * Stores and queries an electronic programme guide in one SQLite file with five tables: channels
 * (EPG), programme listings (CHANNEL), per-genre schedules (GENRE_SCHEDULE), inbox messages
 * (INBOX) and recordings (MYDVR). Each insert method takes an EPGData and writes one row per call.
 * The query methods return either String arrays whose element order matches their projection, or
 * GenreSchedule objects built in two steps: getGenreSchedules* reads one row per service, then
 * calls getSchedulesForService* to attach that service's next programmes. Every day-based query
 * turns Day "0" into today's date and any other value into tomorrow's as yyyy/MM/dd, so stored
 * START_DATE values must use that same format.
 */
package zenderia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenderia.infinity.modals.AllChannelData.Start;
import com.zenderia.infinity.modals.GenreScheduleWP.DelRange;
import com.zenderia.infinity.modals.GenreScheduleWP.GenreSchedule;
import com.zenderia.infinity.modals.GenreScheduleWP.Schedule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;



/**
 * Each method fetches the database again from SQLiteOpenHelper. The file is opened lazily on the
 * first getReadableDatabase or getWritableDatabase call, and that call is also what runs onCreate
 * or onUpgrade.
 */
public class EpgDatabaseHelper extends SQLiteOpenHelper {

    /**
     * This is the Context handed to the constructor. SQLiteOpenHelper also receives it and uses it
     * to locate the database file.
     */
    public Context context;
    // Database Version
    private static final int DATABASE_VERSION = 4;

    // Database Name
    private static final String DATABASE_NAME = "Infinity_db.db";

    public EpgDatabaseHelper(Context context) {
        // Passing a null cursor factory selects the default cursors. Raising DATABASE_VERSION
        // makes existing installs run onUpgrade on their next open, and onUpgrade empties all five
        // tables.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Under SQLite's type-affinity rules, a column declared "String" gets NUMERIC affinity.
        // Text that looks like a number, such as "0042", is therefore stored as the integer 42 in
        // every table here. EPG holds one row per channel and is the only table with channelId and
        // dvbTriplet.
        String CREATE_EPG_TABLE = "create table EPG (channelId String , SERVICE String,IMAGE String,GENREID String , GENRENAME String,channelName String ,dvbTriplet String)";

        // CHANNEL holds one row per programme. The channel's service, image, genre and range
        // values are repeated on every programme row, so genre filters can run on this table
        // alone.
        String CREATE_CHANNEL_TABLE = "create table CHANNEL (SERVICE String,IMAGE String,GENREID String, GENRENAME String ,Range_Start_Date String ,Range_Start_Time String , Range_End_Date String ,Range_End_Time String ,TRACK_UNIQUE_EVENT_ID String ,TRACK_MAIN_GROUP_ID String , TRACK_SUB_GROUP_ID String  ,Event_ID String , Start_Date String ,Start_Time String ,Duration String , Name String , Synopsis String)";

        // GENRE_SCHEDULE mixes per-service columns (SERVICE, IMAGE, GENRE_ID, RANGE_*, GENRE_NAME,
        // LCN) with per-programme columns (EVENT_ID through SCHEDULE_SERVICE_ID).
        // getGenreSchedules reads the first group and getSchedulesForService the second.
        String CREATE_GENRE_SCHEDULE = "create table GENRE_SCHEDULE (SERVICE String,IMAGE String,GENRE_ID String ,RANGE_START_DATE String ,RANGE_START_TIME String , RANGE_END_DATE String ,RANGE_END_TIME String ,EVENT_ID String , START_DATE String ,START_TIME String ,DURATION String , SCHEDULE_NAME String, SCHEDULE_GENRE_ID String, SCHEDULE_SERVICE_ID String, GENRE_NAME String,LCN String)";

        String CREATE_INBOX_TABLE = "create table INBOX (Type String ,Message String , Date String)";

        // MYDVR keeps one row per recording. getRecordings returns only four of its six columns:
        // SCNumber and endDateTime are written but never read back by this class.
        String CREATE_MYDVR_TABLE = "create table MYDVR (SCNumber String , EventId String ,Name String , Synopsis String , startDateTime String , endDateTime String)";

        // The statements have no IF NOT EXISTS, so this runs safely only on an empty database.
        // That holds on first open, and after onUpgrade has dropped every table.
        sqLiteDatabase.execSQL(CREATE_EPG_TABLE);
        sqLiteDatabase.execSQL(CREATE_CHANNEL_TABLE);
        sqLiteDatabase.execSQL(CREATE_GENRE_SCHEDULE);
        sqLiteDatabase.execSQL(CREATE_INBOX_TABLE);
        sqLiteDatabase.execSQL(CREATE_MYDVR_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older tables if existed
        db.execSQL("DROP TABLE IF EXISTS " + "EPG");
        // The tables are dropped in the same order onCreate creates them. All five must go before
        // onCreate runs, or its first CREATE on a surviving table would throw.
        db.execSQL("DROP TABLE IF EXISTS " + "CHANNEL");
        db.execSQL("DROP TABLE IF EXISTS " + "GENRE_SCHEDULE");
        db.execSQL("DROP TABLE IF EXISTS " + "INBOX");
        db.execSQL("DROP TABLE IF EXISTS " + "MYDVR");
        // create fresh tables
        this.onCreate(db);


    }

    public void clearTable(String table_name){
        // The table name is concatenated straight into the SQL, so it must be one of the five
        // table names. The statement removes every row but keeps the table and its columns.
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("delete from "+ table_name );
    }


    //Insert Epg
    public boolean insertEpg(EPGData data){
        // Getter results are stored as given; a null getter result becomes SQL NULL. The method
        // returns true once insert has been called, and the row id db.insert returns is not passed
        // on.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("SERVICE", data.getService());
        values.put("IMAGE", data.getImage());
        values.put("GENREID", data.getGenreId() );
        values.put("GENRENAME", data.getGenreName());
        values.put("channelName", data.getChannelName());
        values.put("channelId", data.getChannelId());
        values.put("dvbTriplet", data.getDvbTriplet());
        db.insert("EPG", null, values);
        return true;
    }

    //Insert Channel
    public boolean insertChannel(EPGData data){
        // Each call adds one programme row. Calling it again for the same programme adds a
        // duplicate, because the table has no key or unique constraint.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("SERVICE", data.getService());
        values.put("IMAGE", data.getImage());
        values.put("GENREID", data.getGenreId() );
        values.put("GENRENAME", data.getGenreName());
        values.put("Range_Start_Date", data.getRangeStartDate());
        values.put("Range_Start_Time", data.getRangeStartTime());
        values.put("Range_End_Date", data.getRangeEndDate());
        values.put("Range_End_Time", data.getRangeEndTime());
        values.put("TRACK_UNIQUE_EVENT_ID", data.getTrackUniqueEventId());
        values.put("TRACK_MAIN_GROUP_ID", data.getTrackMainGroupId());
        values.put("TRACK_SUB_GROUP_ID", data.getTrackSubGroupId());
        values.put("Event_ID", data.getEventId());
        values.put("Start_Date", data.getStartDate());
        values.put("Start_Time", data.getStartTime());
        values.put("Duration", data.getDuration());
        values.put("Name", data.getName());
        values.put("Synopsis", data.getSynopsis());
        db.insert("CHANNEL", null, values);
        return true;
    }

    public boolean hasGenreSchedule(String genre_id,String Day) {
        // Tells whether any GENRE_SCHEDULE row exists for the genre on the chosen day. Day "0"
        // means today and any other string means tomorrow. A null Day throws before the query
        // runs.
        SQLiteDatabase database = this.getReadableDatabase();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Calendar c = Calendar.getInstance();
        String StartEpgDate;
        if (Day.equalsIgnoreCase("0")) {
            c.add(Calendar.DATE, 0);
            StartEpgDate = dateFormat.format(c.getTime());
        } else {
            // Calendar.add rolls across month and year ends. For example, asking on the last day
            // of a month gives the first day of the next month, formatted as yyyy/MM/dd.
            c.add(Calendar.DATE, 1);
            StartEpgDate = dateFormat.format(c.getTime());
        }
        // The query is DISTINCT over GENRE_ID alone, so at most one row comes back. Only a count
        // of zero is checked.
        Cursor cursor = database.query(true, "GENRE_SCHEDULE",
                new String[]{
                        "GENRE_ID"
                }, "GENRE_ID =?"+" AND "+"START_DATE" + " =?",
                new String[]{
                       genre_id ,StartEpgDate
                }, null, null, null,
                null);

        if (cursor.getCount()==0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    public String[] getServiceInfo(String Service_name) {
        SQLiteDatabase database = this.getReadableDatabase();
        // The table name "epg" reaches the same table as "EPG" because SQLite table names are
        // case-insensitive. Wrapping the name in % makes a substring match: "HD" matches any
        // SERVICE containing HD. SQLite's LIKE ignores ASCII case by default, and a % or _ in
        // Service_name acts as a wildcard.
        Cursor cursor = database.query(true, "epg",
                new String[]{
                        "SERVICE",
                        "IMAGE",
                        "GENREID",
                        "GENRENAME",
                        "channelName",
                        "channelId",


                }, "SERVICE" + " like?",
                new String[]{
                        "%" + Service_name + "%",
                }, null, null, null,
                null);
        String[] vals = null;
        // The loop overwrites vals on each row, so when several services match, the values of the
        // last row returned win. The method returns null when nothing matches.
        if (cursor.moveToFirst()) {
            do {
                vals = new String[]{cursor.getString(0),
                                cursor.getString(1),
                                cursor.getString(2),
                                cursor.getString(3),
                                cursor.getString(4),
                                cursor.getString(5),
                };


            } while (cursor.moveToNext());
        }
        cursor.close();
        return vals;
    }

    // Doubles single quotes so the text can be used inside an SQL string literal
    public final String escapeSql(String s) {
        // Each single quote becomes two, so it's becomes it''s. A null argument throws
        // NullPointerException.
        return s.replaceAll("'","''");
    }


    public ArrayList<String[]> searchEpg(String Genre_name, String channel) {

        // There are three modes. "ALL" returns every channel and ignores channel. A non-null
        // channel searches channelName and ignores Genre_name. Otherwise Genre_name is matched as
        // a substring of GENRENAME.
        SQLiteDatabase database = this.getReadableDatabase();
        String table_name = "EPG";
        ArrayList<String[]> list = new ArrayList<>();
        Cursor cursor;
        String query = null;
        String[] whereArgs = null;
        if (Genre_name.equals("ALL")) {
            table_name = "epg";
            query = null;
            whereArgs = null;
        } else {
            // Once Genre_name is not "ALL", a non-null channel takes priority, so the genre filter
            // is dropped completely in that case.
            if(channel != null) {
                whereArgs = new String[]{"%" + channel + "%"};
                query = "channelName like?";
            }else {
                table_name = "epg";
                whereArgs = new String[]{"%" + Genre_name + "%"};
                query = "GENRENAME like?";
            }
        }

        cursor = database.query(table_name,
                    new String[]{
                            "SERVICE",
                            "IMAGE",
                            "GENREID",
                            "GENRENAME",
                            "channelName",
                            "channelId"
                    }, query, whereArgs, null,
                    null, null,
                    null);



        if (cursor.moveToFirst()) {
            do {
                // Each element holds six values in projection order: SERVICE, IMAGE, GENREID,
                // GENRENAME, channelName, channelId.
                String[] vals = new String[]{cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                };
                list.add(vals);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return list;
    }

    public ArrayList<String[]> searchSchedules(String Genre_name, String Prgrm_name) {

        // With "ALL", the genre pattern below becomes "%%". That matches any non-null GENRENAME
        // but not rows whose GENRENAME is NULL, because NULL LIKE anything is not true.
        SQLiteDatabase database = this.getReadableDatabase();
        String table_name = "CHANNEL";
        ArrayList<String[]> list = new ArrayList<>();
        Cursor cursor;
        if (Genre_name.equals("ALL")) {
            escapeSql(Prgrm_name);
        } else {
            escapeSql(Prgrm_name);
        }
        // Both patterns are substring matches, and a row must satisfy both. The rows come from the
        // CHANNEL table the guide fills, with the columns the programme dialog reads by index.
        cursor = database.query(table_name,
                new String[]{
                        "SERVICE",
                        "IMAGE",
                        "Start_Date",
                        "Start_Time",
                        "Synopsis",
                        "Duration",
                        "TRACK_UNIQUE_EVENT_ID",
                        "TRACK_MAIN_GROUP_ID",
                        "TRACK_SUB_GROUP_ID",
                        "Event_ID",
                }, "GENRENAME like?" +" and "+ "Name" +  " like?",
                new String[]{
                        "%" + (Genre_name.equals("ALL") ? "" : Genre_name) + "%",
                        "%" + Prgrm_name + "%",
                }, null, null, null,
                null);


        if (cursor.moveToFirst()) {
            do {
                // The array size must equal the ten projected columns. Adding or removing a column
                // needs both places changed, or getString throws or leaves a trailing element
                // null.
                String[] vals = new String[10];
                for (int i = 0; i < vals.length; i++) vals[i] = cursor.getString(i);
                list.add(vals);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public void clearGenreSchedules() {
        // Deletes only GENRE_SCHEDULE rows whose GENRE_ID is 900 and leaves the other genres
        // untouched. Any exception is printed and swallowed.
        SQLiteDatabase db = this.getReadableDatabase();
        String selection = "GENRE_ID = ?";
        String g_id = "900";
        try{
            db.delete("GENRE_SCHEDULE", selection, new String[]{
                    g_id
            });
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Closing here shuts the helper's shared connection. The next getReadableDatabase or
            // getWritableDatabase call opens a new one.
            db.close();
        }
    }

    public void deleteFavoriteSchedules(String s_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Unlike clearGenreSchedules, this removes only the rows of one service within genre 900.
        // The service is bound as a parameter, while 900 is written literally into the SQL.
        String query = "DELETE FROM "+"GENRE_SCHEDULE"+ " WHERE "+"SERVICE"+"=?"+ " AND "+ "GENRE_ID"+" =900";
        try{
            db.execSQL(query, new Object[]{s_id});
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            db.close();
        }
    }

    //get Genre Schedules from Time
    public ArrayList<GenreSchedule> getGenreSchedulesFromTime(String GENRE_ID, String scheduleTime, String Day) {

        // get readable database as we are not inserting anything
        ArrayList<GenreSchedule> GenreScheduleList = new ArrayList<>();
        // Builds one GenreSchedule per distinct GENRE_SCHEDULE row for the genre and day, each
        // holding up to three programmes of its service that start at or after scheduleTime. Any
        // exception, including one from a null Day, is printed and the list built so far is
        // returned, so a failure can yield a partial list.
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            Calendar c = Calendar.getInstance();
            String StartEpgDate;
            if (Day.equalsIgnoreCase("0")) {
                c.add(Calendar.DATE, 0);
                StartEpgDate = dateFormat.format(c.getTime());
            } else {
                c.add(Calendar.DATE, 1);
                StartEpgDate = dateFormat.format(c.getTime());
            }
            // GENRE_SCHEDULE repeats the per-service columns on each programme row. DISTINCT over
            // these nine columns therefore collapses a service's rows into one, as long as all of
            // them carry the same values.
            Cursor cursor = db.query(true, "GENRE_SCHEDULE",
                    new String[]{
                            "SERVICE",
                            "IMAGE",
                            "GENRE_ID",
                            "RANGE_START_DATE",
                            "RANGE_START_TIME",
                            "RANGE_END_DATE",
                            "RANGE_END_TIME",
                            "GENRE_NAME",
                            "LCN"
                    }, "GENRE_ID =?"+" AND "+"START_DATE" + " =?",
                    new String[]{
                            GENRE_ID,StartEpgDate
                    }, null, null, null,
                    null);

            if (cursor.moveToFirst()) {
                do {
                    GenreSchedule Genreschedule = new GenreSchedule();
                    Genreschedule.setService(cursor.getString(0));
                    Genreschedule.setImage(cursor.getString(1));

                    DelRange genreschedule_range = new DelRange();
                    genreschedule_range.setStartDate(cursor.getString(3));
                    genreschedule_range.setStartTime(cursor.getString(4));
                    genreschedule_range.setEndDate(cursor.getString(5));
                    genreschedule_range.setEndTime(cursor.getString(6));
                    // LCN sits at index 8 because it is the ninth projected column. Index 2
                    // (GENRE_ID) is fetched but not copied into the object.
                    Genreschedule.setLCN(cursor.getString(8));
                    Genreschedule.setDelRange(genreschedule_range);
                    ArrayList<ArrayList<ArrayList<Schedule>>> Schedules_List;
                    // The service passed on comes from column 0 (SERVICE) and is matched against
                    // SCHEDULE_SERVICE_ID. Note that this callee takes (Day, Service, time), while
                    // getSchedulesForService takes (Day, time, Service).
                    Schedules_List = getSchedulesForServiceFromTime(Day, cursor.getString(0), scheduleTime);
                    Genreschedule.setScheduleArrayList(Schedules_List);
                    Genreschedule.setGenreName(cursor.getString(7));
                    GenreScheduleList.add(Genreschedule);
                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return GenreScheduleList;
    }

    //get Genre Schedules
    public ArrayList<GenreSchedule> getGenreSchedules(String GENRE_ID, String scheduleTime, String Day) {

        // get readable database as we are not inserting anything
        ArrayList<GenreSchedule> GenreScheduleList = new ArrayList<>();
        // This runs the same genre/day query and object mapping as getGenreSchedulesFromTime. The
        // only difference is that it fetches programmes through getSchedulesForService, whose
        // query is identical, so both methods return the same data.
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            Calendar c = Calendar.getInstance();
            String StartEpgDate;
            if (Day.equalsIgnoreCase("0")) {
                c.add(Calendar.DATE, 0);
                StartEpgDate = dateFormat.format(c.getTime());
            } else {
                c.add(Calendar.DATE, 1);
                StartEpgDate = dateFormat.format(c.getTime());
            }
            Cursor cursor = db.query(true, "GENRE_SCHEDULE",
                    new String[]{
                            "SERVICE",
                            "IMAGE",
                            "GENRE_ID",
                            "RANGE_START_DATE",
                            "RANGE_START_TIME",
                            "RANGE_END_DATE",
                            "RANGE_END_TIME",
                            "GENRE_NAME",
                            "LCN"
                    }, "GENRE_ID =?"+" AND "+"START_DATE" + " =?",
                    new String[]{
                            GENRE_ID,StartEpgDate
                    }, null, null, null,
                    null);

            if (cursor.moveToFirst()) {
                do {
                    GenreSchedule Genreschedule = new GenreSchedule();
                    Genreschedule.setService(cursor.getString(0));
                    Genreschedule.setImage(cursor.getString(1));

                    DelRange genreschedule_range = new DelRange();
                    genreschedule_range.setStartDate(cursor.getString(3));
                    genreschedule_range.setStartTime(cursor.getString(4));
                    genreschedule_range.setEndDate(cursor.getString(5));
                    genreschedule_range.setEndTime(cursor.getString(6));
                    Genreschedule.setLCN(cursor.getString(8));
                    Genreschedule.setDelRange(genreschedule_range);
                    ArrayList<ArrayList<ArrayList<Schedule>>> Schedules_List;
                    // The arguments follow getSchedulesForService's order of Day, scheduleTime,
                    // Service, which differs from getSchedulesForServiceFromTime.
                    Schedules_List = getSchedulesForService(Day, scheduleTime, cursor.getString(0));
                    Genreschedule.setScheduleArrayList(Schedules_List);
                    Genreschedule.setGenreName(cursor.getString(7));
                    GenreScheduleList.add(Genreschedule);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return GenreScheduleList;
    }

    //Method to get Schedules for a given Service from Time
    public ArrayList<ArrayList<ArrayList<Schedule>>> getSchedulesForServiceFromTime(String Day, String Service, String scheduleTime) {
        // get readable database as we are not inserting anything
        ArrayList<ArrayList<ArrayList<Schedule>>> ArrayListOfTrackSchedules = new ArrayList<>();
        // The list is created outside the try block. A failed query therefore still returns the
        // full nesting, with an empty list inside.
        ArrayList<Schedule> schedulesList = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            Calendar c = Calendar.getInstance();
            String StartEpgDate;
            if (Day.equalsIgnoreCase("0")) {
                c.add(Calendar.DATE, 0);
                StartEpgDate = dateFormat.format(c.getTime());
            } else {
                c.add(Calendar.DATE, 1);
                StartEpgDate = dateFormat.format(c.getTime());
            }
            // START_TIME >= scheduleTime compares strings, so the stored and given times must
            // share one zero-padded format. Under that format "09:30" sorts before "10:00", but
            // "9:30" would sort after it. Results are ordered by START_TIME and limited by the
            // string "3" to the three earliest matches.
            Cursor cursor = db.query(true, "GENRE_SCHEDULE",
                    new String[]{
                            "EVENT_ID",
                            "START_DATE",
                            "START_TIME",
                            "DURATION",
                            "SCHEDULE_NAME",
                            "SCHEDULE_GENRE_ID",
                            "SCHEDULE_SERVICE_ID",
                    }, "SCHEDULE_SERVICE_ID" + " =?"+" AND "+"START_DATE" + " =?"+" AND "+"START_TIME" + " >=?",
                    new String[]{
                            Service,StartEpgDate,scheduleTime
                    }, null, null, "START_TIME",
                    "3");

            if (cursor.moveToFirst()) {
                do {
                    // Column 5 (SCHEDULE_GENRE_ID) is fetched but not mapped. SERVICE is filled
                    // from column 6, SCHEDULE_SERVICE_ID.
                    Schedule ScheduleObj = new Schedule();
                    ScheduleObj.setEVENTID(cursor.getString(0));
                    Start start = new Start();
                    start.setDATE(cursor.getString(1));
                    start.setTIME(cursor.getString(2));
                    ScheduleObj.setSTART(start);
                    ScheduleObj.setDURATION(cursor.getString(3));
                    ScheduleObj.setNAME(cursor.getString(4));
                    ScheduleObj.setSERVICE(cursor.getString(6));
                    schedulesList.add(ScheduleObj);
                } while (cursor.moveToNext());
            }

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The result is always wrapped twice, so callers reach the programmes at get(0).get(0).
        // For example, two matching programmes give an outer size of 1, a middle size of 1 and an
        // inner size of 2.
        ArrayList<ArrayList<Schedule>> ArrayListOfSchedules = new ArrayList<>();
        ArrayListOfSchedules.add(0, schedulesList);
        ArrayListOfTrackSchedules.add(ArrayListOfSchedules);
        return ArrayListOfTrackSchedules;
    }

    //Method to get Schedules for a given Service
    public ArrayList<ArrayList<ArrayList<Schedule>>> getSchedulesForService(String Day, String scheduleTime, String Service) {
        // get readable database as we are not inserting anything
        ArrayList<ArrayList<ArrayList<Schedule>>> ArrayListOfTrackSchedules = new ArrayList<>();
        // This has the same query, mapping and double wrapping as getSchedulesForServiceFromTime.
        // Only the parameter order differs: Day, scheduleTime, Service.
        ArrayList<Schedule> schedulesList = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            Calendar c = Calendar.getInstance();
            String StartEpgDate;
            if (Day.equalsIgnoreCase("0")) {
                c.add(Calendar.DATE, 0);
                StartEpgDate = dateFormat.format(c.getTime());
            } else {
                c.add(Calendar.DATE, 1);
                StartEpgDate = dateFormat.format(c.getTime());
            }
            // This allows up to three programmes starting at or after scheduleTime on the chosen
            // day, earliest first. Times are compared as strings.
            Cursor cursor = db.query(true, "GENRE_SCHEDULE",
                    new String[]{
                            "EVENT_ID",
                            "START_DATE",
                            "START_TIME",
                            "DURATION",
                            "SCHEDULE_NAME",
                            "SCHEDULE_GENRE_ID",
                            "SCHEDULE_SERVICE_ID",
                    }, "SCHEDULE_SERVICE_ID" + " =?"+" AND "+"START_DATE" + " =?"+" AND "+"START_TIME" + " >=?",
                    new String[]{
                            Service,StartEpgDate,scheduleTime
                    }, null, null, "START_TIME",
                    "3");

            if (cursor.moveToFirst()) {
                do {
                    Schedule ScheduleObj = new Schedule();
                    ScheduleObj.setEVENTID(cursor.getString(0));
                    Start start = new Start();
                    start.setDATE(cursor.getString(1));
                    start.setTIME(cursor.getString(2));
                    ScheduleObj.setSTART(start);
                    ScheduleObj.setDURATION(cursor.getString(3));
                    ScheduleObj.setNAME(cursor.getString(4));
                    ScheduleObj.setSERVICE(cursor.getString(6));
                    schedulesList.add(ScheduleObj);
                } while (cursor.moveToNext());
            }

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // On success or failure, this returns one outer element holding one list at index 0.
        ArrayList<ArrayList<Schedule>> ArrayListOfSchedules = new ArrayList<>();
        ArrayListOfSchedules.add(0, schedulesList);
        ArrayListOfTrackSchedules.add(ArrayListOfSchedules);
        return ArrayListOfTrackSchedules;
    }

    //Insert Inbox
    public boolean insertInbox(EPGData data){
        SQLiteDatabase db = this.getWritableDatabase();
        // Only Type, Message and Date are stored. Each call appends a new message, and nothing
        // removes old ones except clearTable or an upgrade.
        ContentValues values = new ContentValues();
        values.put("Type", data.getType());
        values.put("Message", data.getMessage());
        values.put("Date", data.getDate());
        db.insert("INBOX", null, values);
        return true;
    }

    //Fetch Inbox
    public ArrayList<String[]> getInbox() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String[]> list = new ArrayList<>();
        // With no ORDER BY, the query does not fix the order of the messages. Each element holds
        // Type, Message, Date in that order.
        Cursor cursor = db.query("INBOX", new String[]{
                        "Type",
                        "Message",
                        "Date"
                }, null, null, null,
                null, null, null);

        if (cursor.moveToFirst()) {
            do {
                String[] vals = new String[]{
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2)
                };
                list.add(vals);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return list;
    }

    //Insert Recording
    public boolean insertRecording(EPGData data){
        SQLiteDatabase db = this.getWritableDatabase();
        // Storing the same recording twice creates two rows, because MYDVR has no key.
        ContentValues values = new ContentValues();
        values.put("SCNumber", data.getScNumber());
        values.put("EventId", data.getDvrEventId());
        values.put("Name", data.getDvrName());
        values.put("Synopsis", data.getDvrSynopsis());
        values.put("startDateTime", data.getStartDateTime());
        values.put("endDateTime", data.getEndDateTime());
        db.insert("MYDVR", null, values);
        return true;
    }

    //Fetch Recordings
    public ArrayList<String[]> getRecordings() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String[]> list = new ArrayList<>();
        // Each element holds EventId, Name, Synopsis, startDateTime in that order. No ORDER BY is
        // given.
        Cursor cursor = db.query("MYDVR", new String[]{
                        "EventId",
                        "Name",
                        "Synopsis",
                        "startDateTime"
                }, null, null, null,
                null, null, null);

        if (cursor.moveToFirst()) {
            do {
                String[] vals = new String[]{
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3)
                };
                list.add(vals);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return list;
    }

    //get Channels by Genre Name
    public ArrayList<String[]> getChannelsByGenre(String Genre) {

        // get readable database
        SQLiteDatabase db = this.getReadableDatabase();
        // Unlike searchEpg, the genre is not wrapped in %. LIKE here acts as an equality test that
        // ignores ASCII case, unless Genre itself contains % or _.
        ArrayList<String[]> list = new ArrayList<>();
        String selection = "GENRENAME like?";
        Cursor cursor;
        String[] selectionArgs = {
                Genre
        };

        // "ALL" drops the filter so every EPG row is returned. Duplicated channel rows appear as
        // many times as they were inserted.
        if(Genre.equals("ALL")){
            selection = null;
            selectionArgs = null;
        }
        cursor = db.query("EPG",
                new String[]{
                        "SERVICE",
                        "IMAGE",
                        "GENREID",
                        "GENRENAME",
                        "channelName",
                        "channelId",
                }, selection, selectionArgs, null, null,
                null, null);

        if (cursor.moveToFirst()) {
            do {
                String[] vals = new String[]{
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5)
                };
                list.add(vals);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return list;
    }

    //get Channels by Channel Name
    public ArrayList<String[]> getChannelsByName(String channelName) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String[]> list = new ArrayList<>();
        // This is a substring match on channelName, so "news" finds every channel whose name
        // contains it, in any ASCII case.
        Cursor cursor = db.query("EPG",
                new String[]{
                        "SERVICE",
                        "IMAGE",
                        "GENREID",
                        "GENRENAME",
                        "channelName",
                        "channelId"
                }, "channelName like?", new String[]{
                        "%" + channelName + "%"
                }, null, null,
                null, null);

        if (cursor.moveToFirst()) {
            do {
                String[] vals = new String[]{
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5)
                };
                list.add(vals);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return list;
    }

    //get Genres
    public ArrayList<String[]> getGenres() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String[]> list = new ArrayList<>();
        // DISTINCT over the pair means each genre id and name combination appears once. The same
        // id stored with two spellings comes back as two entries.
        Cursor cursor = db.query(true, "epg", new String[]{
                        "GENREID",
                        "GENRENAME"
                }, null, null, null,
                null, null, null);

        if (cursor.moveToFirst()) {
            do {
                String[] vals = new String[]{
                        cursor.getString(0),
                        cursor.getString(1)
                };
                list.add(vals);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return list;
    }

    //get Triplet for Service
    public String getTripletForService(String s_service){
        SQLiteDatabase db = this.getReadableDatabase();
        String selection;
        String[] whereArgs;
        // With no % around the value, this matches the whole SERVICE while ignoring ASCII case.
        // Underscore and percent signs in s_service still act as wildcards.
        selection = "SERVICE"+" like?";
        whereArgs = new String[]{
                s_service
        };

        Cursor c = db.query(true, "epg", new String[]{"dvbTriplet"}, selection, whereArgs, null,
                null, null,null);

        String name = null;
        // If several distinct triplets match, the last one read is returned. The result is null
        // when no row matches or when the stored triplet is NULL.
        if(c.moveToFirst()){
            do{
                name = c.getString(0);
            }while (c.moveToNext());
        }
        c.close();
        return name;
    }

    //get Programs of a Channel
    public ArrayList<String[]> getChannelPrograms(String serviceId) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String[]> list = new ArrayList<>();
        // SERVICE is compared with LIKE and no wildcards, so the service must match whole. The
        // rows come back unordered as Start_Time, Name, Duration.
        Cursor cursor = db.query("CHANNEL", new String[]{
                        "Start_Time",
                        "Name",
                        "Duration"
                }, "SERVICE like?", new String[]{
                        serviceId
                }, null,
                null, null, null);

        if (cursor.moveToFirst()) {
            do {
                String[] vals = new String[]{
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2)
                };
                list.add(vals);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    //get Schedules by Genre Name
    public ArrayList<String[]> getSchedulesByGenreName(String genre_name) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String[]> list = new ArrayList<>();
        String selection;
        String[] selectionArgs;
        // Only the exact word "ALL" turns the filter off. Any other value is matched against
        // GENRENAME with ASCII case ignored and no substring matching.
        if (!genre_name.equals("ALL")) {
            selectionArgs = new String[]{genre_name};
            selection = "GENRENAME like?";
        } else {
            selection = null;
            selectionArgs = null;
        }
        Cursor cursor = db.query("CHANNEL", new String[]{
                        "Start_Time",
                        "Name"
                }, selection, selectionArgs, null,
                null, null, null);

        if (cursor.moveToFirst()) {
            do {
                String[] vals = new String[]{
                        cursor.getString(0),
                        cursor.getString(1)
                };
                list.add(vals);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }


    //get Schedule Names by Genre
    public ArrayList<String[]> getScheduleNamesByGenreId(String genreid) {

        // get readable database
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String[]> list = new ArrayList<>();
        // There is no date filter, so programmes from every stored day are included. DISTINCT
        // removes repeated time and name pairs.
        Cursor cursor = db.query(true, "GENRE_SCHEDULE",
                new String[]{
                        "START_TIME",
                        "SCHEDULE_NAME",
                }, "GENRE_ID" + " like?", new String[]{
                        genreid
                }, null,
                null, null, null);

        if (cursor.moveToFirst()) {
            do {
                String[] vals = new String[]{
                        cursor.getString(0),
                        cursor.getString(1)
                };
                list.add(vals);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }

    //get Channel Names
    public ArrayList<String> getChannelNames() {
        SQLiteDatabase db = this.getReadableDatabase();
        // The query is not distinct, so a name stored on several rows is listed several times, and
        // a NULL channelName adds a null entry.
        Cursor cursor = db.query("EPG", new String[]{
                        "channelName"
                }, null, null, null,
                null, null, null);

        ArrayList<String> vals = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                vals.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        cursor.close();
        return vals;
    }

}
