/*
 * Keeps the app's content in one local SQLite database, reached through a single shared instance:
 * news sections and articles, schedule weeks and games, videos and video groups, manifests,
 * standings, polls and poll teams, broadcast schedules and showcases. Every insert, update and
 * delete method takes the fair ReentrantLock through lock(), turns a model object into
 * ContentValues with a matching private *ToContentValues helper, runs the statement on the
 * writable database, and releases the lock in a finally block. Query methods return a raw Cursor
 * from the readable database without taking the lock. Callers pass that cursor to the matching
 * public cursorTo* method to rebuild model lists. The nested DatabaseHelper creates the tables on
 * first open and drops and recreates them when the schema version rises.
 */
package com.dranetor.layout.model.providers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dranetor.ApplicationContext;
import com.dranetor.layout.model.BroadcastSchedule;
import com.dranetor.layout.model.BroadcastShowcase;
import com.dranetor.layout.model.Game;
import com.dranetor.layout.model.ManifestItem;
import com.dranetor.layout.model.NewsArticleItem;
import com.dranetor.layout.model.NewsSectionItem;
import com.dranetor.layout.model.Poll;
import com.dranetor.layout.model.PollTeam;
import com.dranetor.layout.model.Standings;
import com.dranetor.layout.model.Video;
import com.dranetor.layout.model.VideoGroup;
import com.dranetor.layout.model.Week;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Single shared data-access object: the private constructor leaves getInstance as the only way to
 * get one, so every caller works through the same DatabaseHelper and the same write lock.
 */
public class NewsProvider {

    /**
     * Holds the one provider; it is null until the first getInstance call builds it, then every
     * later call returns it unchanged.
     */
    private static NewsProvider instance;

    /**
     * Log tag used by DatabaseHelper for the upgrade warning and for errors caught while creating
     * or dropping tables.
     */
    private static final String TAG = "NewsSContentProvider";

    /**
     * File name handed to SQLiteOpenHelper; the database file of that name holds all twelve tables
     * created in onCreate.
     */
    private static final String DATABASE_NAME = "acc.db";
    /**
     * Schema version that SQLiteOpenHelper compares with the version stored in the file; raising
     * it makes onUpgrade drop and recreate every table, so all stored rows are lost.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Table names used by the insert, update, delete and query methods. onCreate and onUpgrade
     * spell most of the same names as literals, so renaming a constant also means changing the SQL
     * text there.
     */
    public static final String NEWS_SECTION_TABLE_NAME = "news_section";

    public static final String BROADCAST_SCHEDULES_TABLE_NAME = "broadcast_schedules";

    public static final String BROADCAST_SHOWCASES_TABLE_NAME = "broadcast_showcases";

    public static final String NEWS_ARTICLE_TABLE_NAME = "news_article";

    public static final String MANIFESTS_TABLE_NAME = "manifests";

    public static final String SCHEDULE_WEEK_GAME_TABLE_NAME = "schedule_week_game";

    public static final String SCHEDULE_WEEK_TABLE_NAME = "schedule_week";

    public static final String GAMETRACKER_TABLE_NAME = "gametracker";

    public static final String GAMETRACKER_PLAYS_TABLE_NAME = "gametracker_plays";

    public static final String VIDEO_TABLE_NAME = "video";

    public static final String VIDEO_GROUP_TABLE_NAME = "video_group";

    public static final String STANDINGS_TABLE_NAME = "standings";

    public static final String POLLS_TABLE_NAME = "polls";

    public static final String POLLS_TEAM_TABLE_NAME = "polls_team";

    /**
     * Number of lock() calls not yet matched by unlock(). Within this class it only changes while
     * the lock is held, since lock() raises it after acquiring and unlock() lowers it before
     * releasing.
     */
    public static int locksNumber = 0;

    /**
     * Fair lock (argument true): waiting threads get it roughly in the order they asked for it.
     * Being reentrant, it can be taken again by the thread that holds it and is freed only after
     * as many unlock() calls.
     */
    ReentrantLock lock = new ReentrantLock(true);

    /**
     * Blocks until the lock is free. Being public, it lets a caller hold the lock across several
     * writes; each write method below then takes it again reentrantly instead of blocking.
     */
    public void lock() {
        lock.lock();
        locksNumber++;
    }

    /**
     * Must follow a lock() on the same thread: ReentrantLock.unlock throws
     * IllegalMonitorStateException when the caller does not hold the lock, and by then locksNumber
     * has already been lowered.
     */
    public void unlock() {
        locksNumber--;
        lock.unlock();
    }

    /**
     * Owns the SQLite connection; it is created once in the constructor and shared by every read
     * and write below.
     */
    private DatabaseHelper dbHelper;

    /**
     * Takes its context from ApplicationContext.getContext(). Building the helper does not open
     * the file; that happens on the first getReadableDatabase or getWritableDatabase call, which
     * is also when onCreate or onUpgrade runs.
     */
    private NewsProvider() {
        dbHelper = new DatabaseHelper(ApplicationContext.getContext());
    }

    /**
     * Runs any SQL text with no bound arguments, so values must already be written into the query
     * string. The write lock is not taken, and the caller owns the returned Cursor and must close
     * it.
     */
    public Cursor rawQuery(String query) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery(query, null);
        return c;
    }

    /**
     * Builds the provider on the first call and returns that same object afterwards.
     */
    public static NewsProvider getInstance() {
        if (instance == null) {
            instance = new NewsProvider();
        }
        return instance;
    }

    /**
     * Deletes news_section rows matching where, binding whereArgs to its ? placeholders in order,
     * and returns the number of rows removed. Per SQLiteDatabase.delete, a null where removes
     * every row but reports 0, while a where of "1" removes every row and reports the count.
     */
    public int deleteNewsSectionItem(String where, String[] whereArgs) {
        lock();
        // Declared before try because it is assigned inside it. If delete throws, the exception
        // leaves the method after the finally block, so this 0 is never returned for a failure.
        int recordsProcessed = 0;
        try {
            // getWritableDatabase opens the database on first use and can throw if the file cannot
            // be opened for writing; that exception also passes through the finally block.
            recordsProcessed = dbHelper.getWritableDatabase().delete(NEWS_SECTION_TABLE_NAME,
                    where, whereArgs);

        } finally {
            // Releasing in finally matters: a delete that throws would otherwise leave the lock
            // held, and every later write from any thread would block.
            unlock();
        }
        return recordsProcessed;
    }

    /**
     * Same locked delete as deleteNewsSectionItem, applied to broadcast_schedules; it returns the
     * count of removed rows.
     */
    public int deleteBroadcastSchedule(String where, String[] whereArgs) {
        lock();
        int recordsProcessed = 0;
        try {
            recordsProcessed = dbHelper.getWritableDatabase().delete(BROADCAST_SCHEDULES_TABLE_NAME,
                    where, whereArgs);

        } finally {
            unlock();
        }
        return recordsProcessed;
    }

    /**
     * Same locked delete pattern, applied to broadcast_showcases.
     */
    public int deleteBroadcastShowcase(String where, String[] whereArgs) {
        lock();
        int recordsProcessed = 0;
        try {
            recordsProcessed = dbHelper.getWritableDatabase().delete(BROADCAST_SHOWCASES_TABLE_NAME,
                    where, whereArgs);

        } finally {
            unlock();
        }
        return recordsProcessed;
    }

    /**
     * Same locked delete pattern, applied to the manifests table.
     */
    public int deleteManifestItem(String where, String[] whereArgs) {
        lock();
        int recordsProcessed = 0;
        try {
            recordsProcessed = dbHelper.getWritableDatabase().delete(MANIFESTS_TABLE_NAME,
                    where, whereArgs);

        } finally {
            unlock();
        }
        return recordsProcessed;
    }

    /**
     * Touches schedule_week only; rows in schedule_week_game stay until one of the two delete
     * methods for that table removes them.
     */
    public int deleteScheduleWeek(String where, String[] whereArgs) {
        lock();
        int recordsProcessed = 0;
        try {
            recordsProcessed = dbHelper.getWritableDatabase().delete(SCHEDULE_WEEK_TABLE_NAME, where,
                    whereArgs);

        } finally {
            unlock();
        }
        return recordsProcessed;
    }

    /**
     * Deletes from schedule_week_game, the same table as deleteScheduleWeekGame and with the same
     * locking, so the two calls behave identically.
     */
    public int deleteScheduleGameWeek(String where, String[] whereArgs) {
        lock();
        int recordsProcessed = 0;
        try {
            recordsProcessed = dbHelper.getWritableDatabase().delete(SCHEDULE_WEEK_GAME_TABLE_NAME,
                    where, whereArgs);

        } finally {
            unlock();
        }
        return recordsProcessed;
    }

    /**
     * Locked delete on news_article. deleteNewsSectionItem leaves rows here untouched, so each
     * table is cleared by its own call.
     */
    public int deleteNewsArticleItem(String where, String[] whereArgs) {
        lock();
        int recordsProcessed = 0;
        try {
            recordsProcessed = dbHelper.getWritableDatabase().delete(NEWS_ARTICLE_TABLE_NAME,
                    where, whereArgs);

        } finally {
            unlock();
        }
        return recordsProcessed;
    }

    /**
     * Locked delete on video_group; rows in the video table are removed separately with
     * deleteVideo.
     */
    public int deleteVideoGroup(String where, String[] whereArgs) {
        lock();
        int recordsProcessed = 0;
        try {
            recordsProcessed = dbHelper.getWritableDatabase().delete(VIDEO_GROUP_TABLE_NAME,
                    where, whereArgs);

        } finally {
            unlock();
        }
        return recordsProcessed;
    }

    /**
     * Locked delete on schedule_week_game; returns the number of game rows removed.
     */
    public int deleteScheduleWeekGame(String where, String[] whereArgs) {
        lock();
        int recordsProcessed = 0;
        try {
            recordsProcessed = dbHelper.getWritableDatabase().delete(SCHEDULE_WEEK_GAME_TABLE_NAME,
                    where, whereArgs);

        } finally {
            unlock();
        }
        return recordsProcessed;
    }

    /**
     * Locked delete on the video table.
     */
    public int deleteVideo(String where, String[] whereArgs) {
        lock();
        int recordsProcessed = 0;
        try {
            recordsProcessed = dbHelper.getWritableDatabase().delete(VIDEO_TABLE_NAME, where,
                    whereArgs);

        } finally {
            unlock();
        }
        return recordsProcessed;
    }

    /**
     * Locked delete on standings.
     */
    public int deleteStandings(String where, String[] whereArgs) {
        lock();
        int recordsProcessed = 0;
        try {
            recordsProcessed = dbHelper.getWritableDatabase().delete(STANDINGS_TABLE_NAME, where,
                    whereArgs);

        } finally {
            unlock();
        }
        return recordsProcessed;
    }

    /**
     * Locked delete on polls; polls_team rows are cleared separately with deletePollTeam.
     */
    public int deletePoll(String where, String[] whereArgs) {
        lock();
        int recordsProcessed = 0;
        try {
            recordsProcessed = dbHelper.getWritableDatabase().delete(POLLS_TABLE_NAME, where,
                    whereArgs);

        } finally {
            unlock();
        }
        return recordsProcessed;
    }

    /**
     * Locked delete on polls_team.
     */
    public int deletePollTeam(String where, String[] whereArgs) {
        lock();
        int recordsProcessed = 0;
        try {
            recordsProcessed = dbHelper.getWritableDatabase().delete(POLLS_TEAM_TABLE_NAME, where,
                    whereArgs);

        } finally {
            unlock();
        }
        return recordsProcessed;
    }

    /**
     * Inserts one news_article row under the write lock. No id column is put, so AUTOINCREMENT
     * assigns a fresh _id, and that id is returned. SQLiteDatabase.insert logs failures and
     * returns -1 rather than throwing.
     */
    public long insertNewsArticleItem(NewsArticleItem newsArticleItem) {
        lock();
        try {
            // The conversion runs inside try, so the lock is still released when it throws, for
            // example on a null item or a null team list.
            ContentValues values = newsArticleItemToContentValues(newsArticleItem);
            // The null nullColumnHack would make an empty ContentValues fail to insert. Every
            // mapper here puts at least one key, even when the value is null.
            long id = dbHelper.getWritableDatabase().insert(NEWS_ARTICLE_TABLE_NAME, null, values);

            return id;
        } finally {
            unlock();
        }
    }

    /**
     * Inserts a broadcast_schedules row and returns its new _id, or -1 when SQLiteDatabase.insert
     * fails.
     */
    public long insertBroadcaseSchedule(BroadcastSchedule broadcastSchedule) {
        lock();
        try {
            ContentValues values = broadcastScheduleToContentValues(broadcastSchedule);
            long id = dbHelper.getWritableDatabase().insert(BROADCAST_SCHEDULES_TABLE_NAME, null,
                    values);
            return id;
        } finally {
            unlock();
        }
    }

    /**
     * Inserts a broadcast_showcases row with all twelve mapped columns and returns its new _id, or
     * -1 on failure.
     */
    public long insertBroadcaseShowcase(BroadcastShowcase broadcastShowcase) {
        lock();
        try {
            ContentValues values = broadcastShowcaseToContentValues(broadcastShowcase);
            long id = dbHelper.getWritableDatabase().insert(BROADCAST_SHOWCASES_TABLE_NAME, null,
                    values);
            return id;
        } finally {
            unlock();
        }
    }

    /**
     * Inserts a manifests row and returns its new _id, or -1 on failure.
     */
    public long insertManifestItem(ManifestItem manifestItem) {
        lock();
        try {
            ContentValues values = manifestItemToContentValues(manifestItem);
            long id = dbHelper.getWritableDatabase().insert(MANIFESTS_TABLE_NAME, null, values);
            return id;
        } finally {
            unlock();
        }

    }

    /**
     * Inserts a schedule_week row; its games are not written here and need insertScheduleWeekGame
     * calls of their own.
     */
    public long insertScheduleWeek(Week week) {
        lock();
        try {
            ContentValues values = scheduleWeekToContentValues(week);
            long id = dbHelper.getWritableDatabase().insert(SCHEDULE_WEEK_TABLE_NAME, null, values);
            return id;
        } finally {
            unlock();
        }
    }

    /**
     * Inserts a schedule_week_game row and stores game.getParentWeekId() in parentweekid exactly
     * as given, so that value has to be set on the Game before this call.
     */
    public long insertScheduleWeekGame(Game game) {
        lock();
        try {
            ContentValues values = scheduleWeekGameToContentValues(game);
            long id = dbHelper.getWritableDatabase().insert(SCHEDULE_WEEK_GAME_TABLE_NAME, null,
                    values);
            return id;
        } finally {
            unlock();

        }

    }

    /**
     * Inserts a news_section row holding only the section name; the item's articles are not
     * written.
     */
    public long insertNewsSectionItem(NewsSectionItem newsSectionItem) {
        lock();
        try {
            ContentValues values = newsSectionItemToContentValues(newsSectionItem);
            long id = dbHelper.getWritableDatabase().insert(NEWS_SECTION_TABLE_NAME, null, values);
            return id;
        } finally {
            unlock();

        }

    }

    /**
     * Inserts a video_group row and returns its new id, or -1 on failure.
     */
    public long insertVideoGroup(VideoGroup videoGroup) {
        lock();
        try {
            ContentValues values = videoGroupToContentValues(videoGroup);
            long id = dbHelper.getWritableDatabase().insert(VIDEO_GROUP_TABLE_NAME, null, values);
            return id;
        } finally {
            unlock();

        }

    }

    /**
     * Inserts a video row whose parent group id comes from video.getParentVideoGroupId(), the
     * column the schema names in a FOREIGN KEY clause on video_group.
     */
    public long insertVideo(Video video) {
        lock();
        try {
            ContentValues values = videoToContentValues(video);
            long id = dbHelper.getWritableDatabase().insert(VIDEO_TABLE_NAME, null, values);
            return id;
        } finally {
            unlock();

        }
    }

    /**
     * Inserts a standings row and returns its new _id, or -1 on failure.
     */
    public long insertStandings(Standings standings) {
        lock();
        try {
            ContentValues values = standingsToContentValues(standings);
            long id = dbHelper.getWritableDatabase().insert(STANDINGS_TABLE_NAME, null, values);
            return id;
        } finally {
            unlock();

        }
    }

    /**
     * Inserts a polls row; the poll's team rows go in separately through insertPollTeam.
     */
    public long insertPoll(Poll poll) {
        lock();
        try {
            ContentValues values = pollToContentValues(poll);
            long id = dbHelper.getWritableDatabase().insert(POLLS_TABLE_NAME, null, values);
            return id;
        } finally {
            unlock();

        }
    }

    /**
     * Inserts a polls_team row, with acc stored as the text "true" or "false".
     */
    public long insertPollTeam(PollTeam pollTeam) {
        lock();
        try {
            ContentValues values = pollTeamToContentValues(pollTeam);
            long id = dbHelper.getWritableDatabase().insert(POLLS_TEAM_TABLE_NAME, null, values);
            return id;
        } finally {
            unlock();

        }
    }

    /**
     * Rewrites sectionname in every news_section row matching where and returns the number of rows
     * changed; a null where affects the whole table. Unlike insert, SQLiteDatabase.update throws
     * on SQL errors, and the finally block still frees the lock.
     */
    public int updateNewsSectionItem(NewsSectionItem newsSectionItem, String where,
            String[] whereArgs) {
        lock();
        int recordsProcessed = 0;
        try {
            ContentValues values = newsSectionItemToContentValues(newsSectionItem);
            recordsProcessed = dbHelper.getWritableDatabase().update(NEWS_SECTION_TABLE_NAME, values,
                    where, whereArgs);
        } finally {
            unlock();
        }
        return recordsProcessed;
    }

    /**
     * Overwrites every mapped broadcast_schedules column of the matching rows with this object's
     * values, nulls included.
     */
    public int updateBroadcastSchedule(BroadcastSchedule broadcastSchedule, String where,
            String[] whereArgs) {
        lock();
        int recordsProcessed = 0;
        try {
            ContentValues values = broadcastScheduleToContentValues(broadcastSchedule);
            recordsProcessed = dbHelper.getWritableDatabase().update(BROADCAST_SCHEDULES_TABLE_NAME,
                    values, where, whereArgs);
        } finally {
            unlock();
        }
        return recordsProcessed;
    }

    /**
     * Full update: all twelve mapped columns of the matching broadcast_showcases rows are
     * replaced, including date, team names and icons.
     */
    public int updateBroadcastShowcase(BroadcastShowcase broadcastShowcase, String where,
            String[] whereArgs) {
        lock();
        int recordsProcessed = 0;
        try {
            ContentValues values = broadcastShowcaseToContentValues(broadcastShowcase);
            recordsProcessed = dbHelper.getWritableDatabase().update(
                    BROADCAST_SHOWCASES_TABLE_NAME, values, where, whereArgs);
        } finally {
            unlock();
        }
        return recordsProcessed;
    }

    /**
     * Partial update that writes only state, android, ipad, iphone, sport and url. Matching rows
     * keep their stored date, team names and icons, even when the object leaves those null.
     */
    public int updateBroadcastShowcaseWithLiveData(BroadcastShowcase broadcastShowcase,
            String where, String[] whereArgs) {
        lock();
        int recordsProcessed = 0;
        try {
            ContentValues values = broadcastShowcaseLiveDataToContentValues(broadcastShowcase);
            recordsProcessed = dbHelper.getWritableDatabase().update(
                    BROADCAST_SHOWCASES_TABLE_NAME, values, where, whereArgs);
        } finally {
            unlock();
        }
        return recordsProcessed;
    }

    /**
     * Replaces all five mapped manifest columns in the matching rows and returns how many changed.
     */
    public int updateManifestItem(ManifestItem manifestItem, String where, String[] whereArgs) {
        lock();
        int recordsProcessed = 0;
        try {
            ContentValues values = manifestItemToContentValues(manifestItem);
            recordsProcessed = dbHelper.getWritableDatabase().update(MANIFESTS_TABLE_NAME, values,
                    where, whereArgs);
        } finally {
            unlock();
        }
        return recordsProcessed;
    }

    /**
     * Replaces the mapped schedule_week columns of the matching rows; the stored games are not
     * touched.
     */
    public int updateScheduleWeekItem(Week week, String where, String[] whereArgs) {
        lock();
        int recordsProcessed = 0;
        try {
            ContentValues values = scheduleWeekToContentValues(week);
            recordsProcessed = dbHelper.getWritableDatabase().update(SCHEDULE_WEEK_TABLE_NAME, values,
                    where, whereArgs);
        } finally {
            unlock();
        }
        return recordsProcessed;
    }

    /**
     * Full update that also overwrites parentweekid with game.getParentWeekId(); the next method
     * leaves that column as stored.
     */
    public int updateScheduleWeekGame(Game game, String where, String[] whereArgs) {
        lock();
        int recordsProcessed = 0;
        try {
            ContentValues values = scheduleWeekGameToContentValues(game);
            recordsProcessed = dbHelper.getWritableDatabase().update(SCHEDULE_WEEK_GAME_TABLE_NAME,
                    values, where, whereArgs);
        } finally {
            unlock();
        }
        return recordsProcessed;
    }

    /**
     * Same as updateScheduleWeekGame, except the parentweekid entry is dropped before the update,
     * so each matching row keeps the parent week value it already has.
     */
    public int updateScheduleWeekGameWithNoParentWeekId(Game game, String where, String[] whereArgs) {
        lock();
        int recordsProcessed = 0;
        try {
            ContentValues values = scheduleWeekGameToContentValues(game);
            // The key must match the literal put in scheduleWeekGameToContentValues exactly;
            // otherwise remove does nothing and parentweekid is overwritten.
            values.remove("parentweekid");
            recordsProcessed = dbHelper.getWritableDatabase().update(SCHEDULE_WEEK_GAME_TABLE_NAME,
                    values, where, whereArgs);
        } finally {
            unlock();
        }
        return recordsProcessed;
    }

    /**
     * Replaces the group id, type and title of the matching video_group rows.
     */
    public int updateVideoGroup(VideoGroup videoGroup, String where, String[] whereArgs) {
        lock();
        int recordsProcessed = 0;
        try {
            ContentValues values = videoGroupToContentValues(videoGroup);
            recordsProcessed = dbHelper.getWritableDatabase().update(VIDEO_GROUP_TABLE_NAME, values,
                    where, whereArgs);
        } finally {
            unlock();
        }
        return recordsProcessed;
    }

    /**
     * Replaces all mapped video columns, including the parent group id, in the matching rows.
     */
    public int updateVideo(Video video, String where, String[] whereArgs) {
        lock();
        int recordsProcessed = 0;
        try {
            ContentValues values = videoToContentValues(video);
            recordsProcessed = dbHelper.getWritableDatabase().update(VIDEO_TABLE_NAME, values, where,
                    whereArgs);
        } finally {
            unlock();
        }
        return recordsProcessed;
    }

    /**
     * Replaces pollid, sport and title in the matching polls rows; the team rows are unchanged.
     */
    public int updatePoll(Poll poll, String where, String[] whereArgs) {
        lock();
        int recordsProcessed = 0;
        try {
            ContentValues values = pollToContentValues(poll);
            recordsProcessed = dbHelper.getWritableDatabase().update(POLLS_TABLE_NAME, values, where,
                    whereArgs);
        } finally {
            unlock();
        }
        return recordsProcessed;
    }

    /**
     * Returns every column (null projection) of the news_article rows that pass selection, with
     * selectionArgs bound to its ? marks; groupBy, having and sortOrder map to those SQL clauses,
     * and null omits each one. The cursor starts before the first row, is read without the write
     * lock, and must be closed by the caller after passing it to cursorToNewsArticleItem.
     */
    public Cursor queryNewsArticleItem(String selection, String[] selectionArgs, String groupBy,
            String having, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query(NEWS_ARTICLE_TABLE_NAME, null, selection, selectionArgs, groupBy,
                having, sortOrder);
        return c;

    }

    /**
     * Same query shape on manifests; the rows are read back with cursorToManifestItem.
     */
    public Cursor queryManifestItem(String selection, String[] selectionArgs, String groupBy,
            String having, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query(MANIFESTS_TABLE_NAME, null, selection, selectionArgs, groupBy, having,
                sortOrder);
        return c;

    }

    /**
     * Same query shape on schedule_week; the rows are read with cursorToScheduleWeek.
     */
    public Cursor queryScheduleWeek(String selection, String[] selectionArgs, String groupBy,
            String having, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query(SCHEDULE_WEEK_TABLE_NAME, null, selection, selectionArgs, groupBy,
                having, sortOrder);
        return c;
    }

    /**
     * Same query shape on schedule_week_game; the rows are read with cursorToScheduleWeekGame.
     */
    public Cursor queryScheduleWeekGame(String selection, String[] selectionArgs, String groupBy,
            String having, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query(SCHEDULE_WEEK_GAME_TABLE_NAME, null, selection, selectionArgs, groupBy,
                having, sortOrder);
        return c;
    }

    /**
     * Same query shape on news_section; the rows are read with cursorToNewsSectionItem.
     */
    public Cursor queryNewsSectionItem(String selection, String[] selectionArgs, String groupBy,
            String having, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query(NEWS_SECTION_TABLE_NAME, null, selection, selectionArgs, groupBy, having,
                sortOrder);
        return c;
    }

    /**
     * Same query shape on video_group; the rows are read with cursorToVideoGroup.
     */
    public Cursor queryVideoGroup(String selection, String[] selectionArgs, String groupBy,
            String having, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query(VIDEO_GROUP_TABLE_NAME, null, selection, selectionArgs, groupBy, having,
                sortOrder);
        return c;
    }

    /**
     * Same query shape on the video table; the rows are read with cursorToVideo.
     */
    public Cursor queryVideo(String selection, String[] selectionArgs, String groupBy,
            String having, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query(VIDEO_TABLE_NAME, null, selection, selectionArgs, groupBy, having,
                sortOrder);
        return c;
    }

    /**
     * Same query shape on standings; the rows are read with cursorToStandings.
     */
    public Cursor queryStandings(String selection, String[] selectionArgs, String groupBy,
            String having, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query(STANDINGS_TABLE_NAME, null, selection, selectionArgs, groupBy, having,
                sortOrder);
        return c;
    }

    /**
     * Same query shape on polls; the rows are read with cursorToPoll.
     */
    public Cursor queryPoll(String selection, String[] selectionArgs, String groupBy,
            String having, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query(POLLS_TABLE_NAME, null, selection, selectionArgs, groupBy, having,
                sortOrder);
        return c;
    }

    /**
     * Same query shape on broadcast_schedules; the rows are read with cursorToBroadcastSchedule.
     */
    public Cursor queryBroadcastSchedule(String selection, String[] selectionArgs, String groupBy,
            String having, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query(BROADCAST_SCHEDULES_TABLE_NAME, null, selection, selectionArgs, groupBy, having,
                sortOrder);
        return c;
    }

    /**
     * Same query shape on broadcast_showcases; the rows are read with cursorToBroadcastShowcase.
     */
    public Cursor queryBroadcastShowcases(String selection, String[] selectionArgs, String groupBy,
            String having, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query(BROADCAST_SHOWCASES_TABLE_NAME, null, selection, selectionArgs, groupBy, having,
                sortOrder);
        return c;
    }

    /**
     * Same query shape on polls_team; the rows are read with cursorToPollTeam.
     */
    public Cursor queryPollTeam(String selection, String[] selectionArgs, String groupBy,
            String having, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query(POLLS_TEAM_TABLE_NAME, null, selection, selectionArgs, groupBy, having,
                sortOrder);
        return c;
    }

    /**
     * Builds the news_article row without the id column, so inserts get a fresh _id and updates
     * leave existing ids as they are.
     */
    private ContentValues newsArticleItemToContentValues(NewsArticleItem newsArticleItem) {
        ContentValues values = new ContentValues();
        values.put(NewsArticleItem.COLUMN_NAME_DATE, newsArticleItem.getDate());
        values.put(NewsArticleItem.COLUMN_NAME_ORDER, newsArticleItem.getOrder());
        // Teams are stored as one comma-separated string
        StringBuilder sb = new StringBuilder();
        // Each team is followed by a comma, so ["A","B"] becomes "A,B," and an empty list becomes
        // "". A team name that itself contains a comma comes back split in two in
        // cursorToNewsArticleItem.
        for (String s : newsArticleItem.getTeams()) {
            sb.append(s).append(",");
        }
        values.put(NewsArticleItem.COLUMN_NAME_TEAMS, sb.toString());
        values.put(NewsArticleItem.COLUMN_NAME_PREVIEW, newsArticleItem.getPreview());
        values.put(NewsArticleItem.COLUMN_NAME_URL, newsArticleItem.getUrl());
        values.put(NewsArticleItem.COLUMN_NAME_STATS_ID, newsArticleItem.getStatsId());
        values.put(NewsArticleItem.COLUMN_NAME_TITLE, newsArticleItem.getTitle());
        values.put(NewsArticleItem.COLUMN_NAME_THUMBNAIL, newsArticleItem.getThumbnail());
        values.put(NewsArticleItem.COLUMN_NAME_PARENT_SECTION_ID,
                newsArticleItem.getParentSectionId());
        return values;
    }

    /**
     * Only the section name is stored; articles live in news_article and are written separately.
     */
    private ContentValues newsSectionItemToContentValues(NewsSectionItem newsSectionItem) {
        ContentValues values = new ContentValues();
        values.put("sectionname", newsSectionItem.getSectionName());
        return values;
    }

    /**
     * expires and lastmodified go into columns declared LONG and are read back with getLong in
     * cursorToManifestItem.
     */
    private ContentValues manifestItemToContentValues(ManifestItem item) {
        ContentValues values = new ContentValues();
        values.put("contenttype", item.getContentType());
        values.put("expires", item.getExpires());
        values.put("lastmodified", item.getLastModified());
        values.put("name", item.getName());
        values.put("url", item.getUrl());
        return values;
    }

    /**
     * The keys must equal schedule_week column names; an unknown key makes insert return -1 and
     * update throw.
     */
    private ContentValues scheduleWeekToContentValues(Week week) {

        ContentValues values = new ContentValues();
        values.put("sport", week.getSport());
        values.put("startDate", week.getStartDate());
        values.put("title", week.getTitle());
        values.put("week", week.getWeek());
        values.put("sport", week.getSport());
        return values;
    }

    /**
     * Keys, including the spelling "winnner", must stay identical to the schema in onCreate and to
     * the names cursorToScheduleWeekGame reads. updateScheduleWeekGameWithNoParentWeekId also
     * depends on the "parentweekid" key put here.
     */
    private ContentValues scheduleWeekGameToContentValues(Game game) {
        ContentValues values = new ContentValues();
        values.put("away", game.getAway());
        values.put("awayrank", game.getAwayRank());
        values.put("awayscore", game.getAwayScore());
        values.put("date", game.getDate());
        values.put("gameid", game.getGameId());
        values.put("home", game.getHome());
        values.put("homerank", game.getHomeRank());
        values.put("homescore", game.getHomeScore());
        values.put("parentweekid", game.getParentWeekId());
        values.put("state", game.getState());
        values.put("time", game.getTime());
        values.put("winnner", game.getWinner());
        values.put("gametracker", game.getGametracker());
        values.put("recap", game.getRecap());
        values.put("broadcast", game.getBroadcast());
        values.put("info", game.getInfo());
        values.put("preview", game.getPreview());
        return values;
    }

    /**
     * Uses the same VideoGroup column constants that onCreate builds the video_group table from,
     * so the names cannot drift apart.
     */
    private ContentValues videoGroupToContentValues(VideoGroup videoGroup) {
        ContentValues values = new ContentValues();
        values.put(VideoGroup.COLUMN_NAME_GROUP_ID, videoGroup.getGroupId());
        values.put(VideoGroup.COLUMN_NAME_GROUP_TYPE, videoGroup.getGroupType());
        values.put(VideoGroup.COLUMN_NAME_TITLE, videoGroup.getTitle());
        return values;
    }

    /**
     * Uses the same Video column constants that onCreate builds the video table from; the id
     * column is left out, so inserts get a new id.
     */
    private ContentValues videoToContentValues(Video video) {
        ContentValues values = new ContentValues();
        values.put(Video.COLUMN_NAME_ANDROID, video.getAndroid());
        values.put(Video.COLUMN_NAME_BRIGHTCOVE_ID, video.getBrightcoveId());
        values.put(Video.COLUMN_NAME_DATE, video.getDate());
        values.put(Video.COLUMN_NAME_ICON, video.getIcon());
        values.put(Video.COLUMN_NAME_IPAD, video.getIpad());
        values.put(Video.COLUMN_NAME_IPHONE, video.getIphone());
        values.put(Video.COLUMN_NAME_ORDER, video.getOrder());
        values.put(Video.COLUMN_NAME_PARENT_VIDEO_GROUP_ID, video.getParentVideoGroupId());
        values.put(Video.COLUMN_NAME_TITLE, video.getTitle());
        return values;
    }

    /**
     * getOrder is stored under displayorder, the column that cursorToBroadcastSchedule reads back
     * into setOrder.
     */
    private ContentValues broadcastScheduleToContentValues(BroadcastSchedule bs) {
        ContentValues values = new ContentValues();
        values.put("date", bs.getDate());
        values.put("game", bs.getGame());
        values.put("displayorder", bs.getOrder());
        values.put("sport", bs.getSport());
        values.put("displayorder", bs.getOrder());
        values.put("time", bs.getTime());
        return values;
    }

    /**
     * Writes all twelve showcase columns except _id. One key comes from a BroadcastShowcase
     * constant, and the rest are literals matching the broadcast_showcases schema.
     */
    private ContentValues broadcastShowcaseToContentValues(BroadcastShowcase bs) {
        ContentValues values = new ContentValues();
        values.put("date", bs.getDate());
        values.put("away_team", bs.getAway());
        values.put("home_team", bs.getHome());
        values.put("away_icon", bs.getAwayIcon());
        values.put("home_icon", bs.getHomeIcon());
        values.put("sport", bs.getSport());
        values.put("android", bs.getAndroid());
        values.put(BroadcastShowcase.COLUMN_NAME_BRIGHTCOVE_ID, bs.getBrightcoveId());
        values.put("ipad", bs.getIpad());
        values.put("iphone", bs.getIphone());
        values.put("state", bs.getState());
        values.put("url", bs.getUrl());
        return values;
    }

    /**
     * Subset used by updateBroadcastShowcaseWithLiveData; any column left out here keeps its
     * stored value during that update.
     */
    private ContentValues broadcastShowcaseLiveDataToContentValues(BroadcastShowcase bs) {
        ContentValues values = new ContentValues();
        values.put("state", bs.getState());
        values.put("android", bs.getAndroid());
        values.put("ipad", bs.getIpad());
        values.put("iphone", bs.getIphone());
        values.put("sport", bs.getSport());
        values.put("url", bs.getUrl());
        return values;
    }

    /**
     * The key "divison" must match the standings column of that spelling, and getOrder goes to
     * displayorder.
     */
    private ContentValues standingsToContentValues(Standings standings) {
        ContentValues values = new ContentValues();
        values.put("conf", standings.getConf());
        values.put("divison", standings.getDivision());
        values.put("displayorder", standings.getOrder());
        values.put("overall", standings.getOverall());
        values.put("place", standings.getPlace());
        values.put("sport", standings.getSport());
        values.put("team", standings.getTeam());
        return values;
    }

    private ContentValues pollTeamToContentValues(PollTeam pollTeam) {
        ContentValues values = new ContentValues();
        // Stored as the text "true" or "false" in a VARCHAR column; cursorToPollTeam parses it
        // back.
        values.put("acc", new Boolean(pollTeam.isAcc()).toString());
        values.put("displayorder", pollTeam.getOrder());
        // The key is spelled "parrentpollid" to match the polls_team column.
        values.put("parrentpollid", pollTeam.getParentPollId());
        values.put("rank", pollTeam.getRank());
        values.put("record", pollTeam.getRecord());
        values.put("team", pollTeam.getTeam());
        return values;
    }

    /**
     * Stores the poll's pollid text, sport and title; the _id is left to AUTOINCREMENT.
     */
    private ContentValues pollToContentValues(Poll poll) {
        ContentValues values = new ContentValues();
        values.put("pollid", poll.getPollId());
        values.put("sport", poll.getSport());
        values.put("title", poll.getTitle());
        return values;
    }

    /**
     * Turns each remaining row of a news_article cursor into a NewsArticleItem, starting from the
     * cursor's current position. A fresh cursor yields all rows, one already moved skips the rows
     * passed, and the cursor is left open. getColumnIndex returns -1 for a column missing from the
     * projection and the get call then throws, so the cursor must carry every column read here.
     */
    public List<NewsArticleItem> cursorToNewsArticleItem(Cursor resultCursor) {
        List<NewsArticleItem> result = new ArrayList<NewsArticleItem>();
        while (resultCursor.moveToNext()) {
            NewsArticleItem naItem = new NewsArticleItem();
            naItem.setDate(resultCursor.getString(resultCursor
                    .getColumnIndex(NewsArticleItem.COLUMN_NAME_DATE)));
            naItem.setId(resultCursor.getInt(resultCursor
                    .getColumnIndex(NewsArticleItem.COLUMN_NAME_ID)));
            naItem.setOrder(resultCursor.getInt(resultCursor
                    .getColumnIndex(NewsArticleItem.COLUMN_NAME_ORDER)));
            naItem.setParentSectionId(resultCursor.getInt(resultCursor
                    .getColumnIndex(NewsArticleItem.COLUMN_NAME_PARENT_SECTION_ID)));
            naItem.setPreview(resultCursor.getString(resultCursor
                    .getColumnIndex(NewsArticleItem.COLUMN_NAME_PREVIEW)));
            naItem.setTitle(resultCursor.getString(resultCursor
                    .getColumnIndex(NewsArticleItem.COLUMN_NAME_TITLE)));
            naItem.setStatsId(resultCursor.getInt(resultCursor
                    .getColumnIndex(NewsArticleItem.COLUMN_NAME_STATS_ID)));

            // Starts with an empty list, so a row whose teams column is NULL comes back with no
            // teams rather than null.
            naItem.setTeams(new ArrayList<String>());
            String teams = resultCursor.getString(
                    resultCursor.getColumnIndex(NewsArticleItem.COLUMN_NAME_TEAMS));
            if (teams != null) {
                // Undoes the comma join: "A,B," splits to ["A","B"] because split drops trailing
                // empty strings. The check below removes leading or doubled empties, so ",A,,B"
                // also gives ["A","B"].
                for (String team : teams.split(",")) {
                    if (!"".equalsIgnoreCase(team)) {
                        naItem.getTeams().add(team);
                    }
                }
            }
            naItem.setThumbnail(resultCursor.getString(resultCursor
                    .getColumnIndex(NewsArticleItem.COLUMN_NAME_THUMBNAIL)));
            naItem.setTitle(resultCursor.getString(resultCursor
                    .getColumnIndex(NewsArticleItem.COLUMN_NAME_TITLE)));
            naItem.setUrl(resultCursor.getString(resultCursor
                    .getColumnIndex(NewsArticleItem.COLUMN_NAME_URL)));
            result.add(naItem);

        }
        return result;
    }

    /**
     * Rebuilds sections from news_section rows; the article list starts empty and is not loaded
     * from news_article here.
     */
    public List<NewsSectionItem> cursorToNewsSectionItem(Cursor resultCursor) {
        List<NewsSectionItem> result = new ArrayList<NewsSectionItem>();
        while (resultCursor.moveToNext()) {
            NewsSectionItem nsItem = new NewsSectionItem();
            nsItem.setId(resultCursor.getInt(resultCursor.getColumnIndex("_id")));
            nsItem.setSectionName(resultCursor.getString(resultCursor.getColumnIndex("sectionname")));
            nsItem.setArticles(new ArrayList<NewsArticleItem>());
            result.add(nsItem);
        }
        return result;
    }

    /**
     * Rebuilds weeks from schedule_week rows; the games list starts empty and is filled by reading
     * schedule_week_game separately.
     */
    public List<Week> cursorToScheduleWeek(Cursor resultCursor) {
        List<Week> result = new ArrayList<Week>();
        while (resultCursor.moveToNext()) {
            Week week = new Week();
            week.setId(resultCursor.getInt(resultCursor.getColumnIndex("_id")));
            week.setSport(resultCursor.getString(resultCursor.getColumnIndex("sport")));
            week.setStartDate(resultCursor.getString(resultCursor
                    .getColumnIndex("startDate")));
            week.setTitle(resultCursor.getString(resultCursor.getColumnIndex("title")));
            week.setWeek(resultCursor.getInt(resultCursor.getColumnIndex("week")));
            week.setGames(new ArrayList<Game>());
            result.add(week);

        }
        return result;
    }

    /**
     * Reads back _id plus every column that scheduleWeekGameToContentValues writes, using the same
     * literal names, one Game per remaining cursor row.
     */
    public List<Game> cursorToScheduleWeekGame(Cursor resultCursor) {
        List<Game> result = new ArrayList<Game>();
        while (resultCursor.moveToNext()) {
            Game game = new Game();
            game.setId(resultCursor.getInt(resultCursor.getColumnIndex("_id")));
            game.setAway(resultCursor.getString(resultCursor.getColumnIndex("away")));
            game.setAwayRank(resultCursor.getInt(resultCursor
                    .getColumnIndex("awayrank")));
            game.setAwayScore(resultCursor.getInt(resultCursor
                    .getColumnIndex("awayscore")));
            game.setDate(resultCursor.getString(resultCursor.getColumnIndex("date")));
            game.setGameId(resultCursor.getInt(resultCursor.getColumnIndex("gameid")));
            game.setHome(resultCursor.getString(resultCursor.getColumnIndex("home")));
            game.setHomeRank(resultCursor.getInt(resultCursor
                    .getColumnIndex("homerank")));
            game.setHomeScore(resultCursor.getInt(resultCursor
                    .getColumnIndex("homescore")));
            game.setParentWeekId(resultCursor.getInt(resultCursor
                    .getColumnIndex("parentweekid")));
            // state is read as an int, matching its INTEGER column.
            game.setState(resultCursor.getInt(resultCursor.getColumnIndex("state")));
            game.setTime(resultCursor.getString(resultCursor.getColumnIndex("time")));
            game.setWinner(resultCursor.getString(resultCursor.getColumnIndex("winnner")));
            game.setGametracker(resultCursor.getString(resultCursor
                    .getColumnIndex("gametracker")));
            game.setRecap(resultCursor.getString(resultCursor.getColumnIndex("recap")));
            game.setBroadcast(resultCursor.getString(resultCursor
                    .getColumnIndex("broadcast")));
            game.setInfo(resultCursor.getString(resultCursor.getColumnIndex("info")));
            game.setPreview(resultCursor.getString(resultCursor
                    .getColumnIndex("preview")));

            result.add(game);

        }
        return result;
    }

    /**
     * _id is read with getLong here, while most other readers use getInt.
     */
    public List<VideoGroup> cursorToVideoGroup(Cursor resultCursor) {
        List<VideoGroup> result = new ArrayList<VideoGroup>();
        while (resultCursor.moveToNext()) {
            VideoGroup group = new VideoGroup();
            group.setId(resultCursor.getLong(resultCursor.getColumnIndex(VideoGroup.COLUMN_NAME_ID)));
            group.setGroupId(resultCursor.getString(resultCursor
                    .getColumnIndex(VideoGroup.COLUMN_NAME_GROUP_ID)));
            group.setGroupType(resultCursor.getString(resultCursor
                    .getColumnIndex(VideoGroup.COLUMN_NAME_GROUP_TYPE)));
            group.setTitle(resultCursor.getString(resultCursor
                    .getColumnIndex(VideoGroup.COLUMN_NAME_TITLE)));

            result.add(group);

        }
        return result;
    }

    /**
     * Reads every Video constant column back, with the parent group id taken as a long to match
     * VideoGroup ids.
     */
    public List<Video> cursorToVideo(Cursor resultCursor) {
        List<Video> result = new ArrayList<Video>();
        while (resultCursor.moveToNext()) {
            Video video = new Video();
            video.setId(resultCursor.getInt(resultCursor.getColumnIndex(Video.COLUMN_NAME_ID)));
            video.setAndroid(resultCursor.getString(resultCursor
                    .getColumnIndex(Video.COLUMN_NAME_ANDROID)));
            video.setBrightcoveId(resultCursor.getString(resultCursor
                    .getColumnIndex(Video.COLUMN_NAME_BRIGHTCOVE_ID)));
            video.setDate(resultCursor.getString(resultCursor.getColumnIndex(Video.COLUMN_NAME_DATE)));
            video.setIcon(resultCursor.getString(resultCursor.getColumnIndex(Video.COLUMN_NAME_ICON)));
            video.setIpad(resultCursor.getString(resultCursor.getColumnIndex(Video.COLUMN_NAME_IPAD)));
            video.setIphone(resultCursor.getString(resultCursor
                    .getColumnIndex(Video.COLUMN_NAME_IPHONE)));
            video.setOrder(resultCursor.getInt(resultCursor.getColumnIndex(Video.COLUMN_NAME_ORDER)));
            video.setParentVideoGroupId(resultCursor.getLong(resultCursor
                    .getColumnIndex(Video.COLUMN_NAME_PARENT_VIDEO_GROUP_ID)));
            video.setTitle(resultCursor.getString(resultCursor
                    .getColumnIndex(Video.COLUMN_NAME_TITLE)));

            result.add(video);

        }
        return result;
    }

    /**
     * Builds one ManifestItem per remaining row; the two time columns are read as longs, matching
     * how the mapper wrote them.
     */
    public List<ManifestItem> cursorToManifestItem(Cursor c) {
        List<ManifestItem> result = new ArrayList<ManifestItem>();
        while (c.moveToNext()) {
            ManifestItem manifestItem = new ManifestItem();
            manifestItem.setId(c.getInt(c.getColumnIndex("_id")));
            manifestItem.setContentType(c.getString(c
                    .getColumnIndex("contenttype")));
            manifestItem
                    .setExpires(c.getLong(c.getColumnIndex("expires")));
            manifestItem.setLastModified(c.getLong(c
                    .getColumnIndex("lastmodified")));
            manifestItem.setName(c.getString(c.getColumnIndex("name")));
            manifestItem.setUrl(c.getString(c.getColumnIndex("url")));
            result.add(manifestItem);
        }

        return result;
    }

    /**
     * Rebuilds standings rows, reading "divison" and displayorder under the same names the mapper
     * writes.
     */
    public List<Standings> cursorToStandings(Cursor c) {
        List<Standings> result = new ArrayList<>();
        while (c.moveToNext()) {
            Standings standing = new Standings();
            standing.setId(c.getInt(c.getColumnIndex("_id")));
            standing.setConf(c.getString(c.getColumnIndex("conf")));
            standing.setDivision(c.getString(c.getColumnIndex("divison")));
            standing.setOrder(c.getInt(c.getColumnIndex("displayorder")));
            standing.setOverall(c.getString(c.getColumnIndex("overall")));
            standing.setPlace(c.getInt(c.getColumnIndex("place")));
            standing.setSport(c.getString(c.getColumnIndex("sport")));
            standing.setTeam(c.getString(c.getColumnIndex("team")));
            result.add(standing);
        }
        return result;
    }

    /**
     * Rebuilds polls rows; pollid is read as text, unlike the integer parrentpollid column of
     * polls_team.
     */
    public List<Poll> cursorToPoll(Cursor c) {
        List<Poll> result = new ArrayList<>();
        while (c.moveToNext()) {
            Poll poll = new Poll();
            poll.setId(c.getInt(c.getColumnIndex("_id")));
            poll.setPollId(c.getString(c.getColumnIndex("pollid")));
            poll.setTitle(c.getString(c.getColumnIndex("title")));
            poll.setSport(c.getString(c.getColumnIndex("sport")));
            result.add(poll);

        }
        return result;
    }

    /**
     * Rebuilds polls_team rows under the same column names pollTeamToContentValues writes.
     */
    public List<PollTeam> cursorToPollTeam(Cursor c) {
        List<PollTeam> result = new ArrayList<>();
        while (c.moveToNext()) {
            PollTeam pollTeam = new PollTeam();
            pollTeam.setId(c.getInt(c.getColumnIndex("_id")));
            // new Boolean(String) is true only for "true" in any letter case, so a NULL or any
            // other stored text reads as false.
            pollTeam.setAcc(new Boolean(c.getString(c.getColumnIndex("acc"))));
            pollTeam.setOrder(c.getInt(c.getColumnIndex("displayorder")));
            pollTeam.setParentPollId(c.getInt(c.getColumnIndex("parrentpollid")));
            pollTeam.setRank(c.getInt(c.getColumnIndex("rank")));
            pollTeam.setRecord(c.getString(c.getColumnIndex("record")));
            pollTeam.setTeam(c.getString(c.getColumnIndex("team")));
            result.add(pollTeam);

        }
        return result;
    }

    /**
     * Rebuilds broadcast_schedules rows, mapping displayorder back into setOrder.
     */
    public List<BroadcastSchedule> cursorToBroadcastSchedule(Cursor resultCursor) {
        List<BroadcastSchedule> result = new ArrayList<BroadcastSchedule>();
        while (resultCursor.moveToNext()) {
            BroadcastSchedule schedule = new BroadcastSchedule();
            schedule.setId(resultCursor.getInt(resultCursor.getColumnIndex("_id")));
            schedule.setDate(resultCursor.getString(resultCursor
                    .getColumnIndex("date")));
            schedule.setOrder(resultCursor.getInt(resultCursor
                    .getColumnIndex("displayorder")));
            schedule.setGame(resultCursor.getString(resultCursor
                    .getColumnIndex("game")));
            schedule.setSport(resultCursor.getString(resultCursor
                    .getColumnIndex("sport")));
            schedule.setTime(resultCursor.getString(resultCursor
                    .getColumnIndex("time")));

            result.add(schedule);

        }
        return result;
    }

    /**
     * Rebuilds broadcast_showcases rows from the same twelve column names the full mapper writes,
     * plus _id.
     */
    public List<BroadcastShowcase> cursorToBroadcastShowcase(Cursor resultCursor) {
        List<BroadcastShowcase> result = new ArrayList<BroadcastShowcase>();
        while (resultCursor.moveToNext()) {
            BroadcastShowcase showcase = new BroadcastShowcase();
            showcase.setId(resultCursor.getInt(resultCursor.getColumnIndex("_id")));
            showcase.setDate(resultCursor.getString(resultCursor
                    .getColumnIndex("date")));
            showcase.setAway(resultCursor.getString(resultCursor
                    .getColumnIndex("away_team")));
            showcase.setHome(resultCursor.getString(resultCursor
                    .getColumnIndex("home_team")));
            showcase.setAwayIcon(resultCursor.getString(resultCursor
                    .getColumnIndex("away_icon")));
            showcase.setHomeIcon(resultCursor.getString(resultCursor
                    .getColumnIndex("home_icon")));
            showcase.setSport(resultCursor.getString(resultCursor
                    .getColumnIndex("sport")));
            showcase.setAndroid(resultCursor.getString(resultCursor
                    .getColumnIndex("android")));
            showcase.setBrightcoveId(resultCursor.getString(resultCursor
                    .getColumnIndex(BroadcastShowcase.COLUMN_NAME_BRIGHTCOVE_ID)));
            showcase.setIpad(resultCursor.getString(resultCursor
                    .getColumnIndex("ipad")));
            showcase.setIphone(resultCursor.getString(resultCursor
                    .getColumnIndex("iphone")));
            showcase.setState(resultCursor.getString(resultCursor
                    .getColumnIndex("state")));
            showcase.setUrl(resultCursor.getString(resultCursor
                    .getColumnIndex("url")));
            result.add(showcase);

        }
        return result;
    }

    /**
     * SQLiteOpenHelper subclass. The framework calls onCreate when the file has no schema yet and
     * onUpgrade when DATABASE_VERSION is above the stored version.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            // A null CursorFactory makes the database use the default cursor type.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Statements run in order, so if one throws, the tables after it are not created. The
         * exception is only logged and not rethrown, so opening the database carries on.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

            try {
                // news_section is created before news_article because news_article's FOREIGN KEY
                // clause names it.
                db.execSQL("CREATE TABLE news_section ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "sectionname LONGTEXT" + ");");
                // Built from NewsArticleItem constants, the same names the article mapper and
                // reader use.
                db.execSQL("CREATE TABLE news_article (" + NewsArticleItem.COLUMN_NAME_ID
                        + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + NewsArticleItem.COLUMN_NAME_DATE + " VARCHAR(255),"
                        + NewsArticleItem.COLUMN_NAME_ORDER + " INTEGER,"
                        + NewsArticleItem.COLUMN_NAME_PREVIEW + " LONGTEXT,"
                        + NewsArticleItem.COLUMN_NAME_STATS_ID + " LONG,"
                        + NewsArticleItem.COLUMN_NAME_TEAMS + " LONGTEXT,"
                        + NewsArticleItem.COLUMN_NAME_THUMBNAIL + " LONGTEXT,"
                        + NewsArticleItem.COLUMN_NAME_TITLE + " LONGTEXT,"
                        + NewsArticleItem.COLUMN_NAME_URL + " LONGTEXT,"
                        + NewsArticleItem.COLUMN_NAME_PARENT_SECTION_ID + " INTEGER,"
                        + "FOREIGN KEY(" + NewsArticleItem.COLUMN_NAME_PARENT_SECTION_ID
                        + ") REFERENCES " + NEWS_SECTION_TABLE_NAME + "(_id)" + ");");

                // Column names are the literals used by scheduleWeekToContentValues and
                // cursorToScheduleWeek, including the camel-case startDate.
                db.execSQL("CREATE TABLE schedule_week (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "sport VARCHAR(255)," + "title LONGTEXT," + "week INTEGER,"
                        + "startDate VARCHAR(255)" + ");");
                // Column names here are the literals used by scheduleWeekGameToContentValues and
                // cursorToScheduleWeekGame.
                db.execSQL("CREATE TABLE schedule_week_game (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "away LONGTEXT," + "awayrank INTEGER,"
                        + "awayscore INTEGER,"
                        + "date VARCHAR(255),"
                        + "gameid INTEGER,"
                        + "home LONGTEXT,"
                        + "homerank INTEGER,"
                        + "homescore INTEGER,"
                        + "state INTEGER,"
                        + "time VARCHAR(255),"
                        + "winnner LONGTEXT,"
                        + "parentweekid INTEGER,"
                        + "gametracker LONGTEXT,"
                        + "recap VARCHAR(255),"
                        + "broadcast VARCHAR(255),"
                        + "info VARCHAR(255),"
                        + "preview VARCHAR(255),"
                        + "FOREIGN KEY(parentweekid) REFERENCES "
                        + NEWS_SECTION_TABLE_NAME + "(_id)" + ");");

                // video_group comes before video, whose FOREIGN KEY clause points at the
                // VideoGroup id column.
                db.execSQL("CREATE TABLE video_group (" + VideoGroup.COLUMN_NAME_ID
                        + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + VideoGroup.COLUMN_NAME_GROUP_ID + " VARCHAR(512),"
                        + VideoGroup.COLUMN_NAME_TITLE + " LONGTEXT,"
                        + VideoGroup.COLUMN_NAME_GROUP_TYPE + " VARCHAR(255)" + ");");

                db.execSQL("CREATE TABLE video (" + Video.COLUMN_NAME_ID
                        + " INTEGER PRIMARY KEY AUTOINCREMENT," + Video.COLUMN_NAME_ANDROID
                        + " LONGTEXT," + Video.COLUMN_NAME_BRIGHTCOVE_ID + " LONGTEXT,"
                        + Video.COLUMN_NAME_ICON + " LONGTEXT," + Video.COLUMN_NAME_DATE
                        + " VARCHAR(255)," + Video.COLUMN_NAME_IPAD + " LONGTEXT,"
                        + Video.COLUMN_NAME_IPHONE + " LONGTEXT," + Video.COLUMN_NAME_ORDER
                        + " INTEGER," + Video.COLUMN_NAME_PARENT_VIDEO_GROUP_ID + " INTEGER,"
                        + Video.COLUMN_NAME_TITLE + " LONGTEXT,"
                        + "FOREIGN KEY(" + Video.COLUMN_NAME_PARENT_VIDEO_GROUP_ID + ") REFERENCES "
                        + VIDEO_GROUP_TABLE_NAME + "(" + VideoGroup.COLUMN_NAME_ID + ")" + ");");
                // LONG matches none of SQLite's affinity keywords, so these columns get NUMERIC
                // affinity, which keeps whole numbers stored as integers.
                db.execSQL("CREATE TABLE manifests ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "contenttype VARCHAR(255),"
                        + "expires LONG,"
                        + "lastmodified LONG,"
                        + "url LONGTEXT,"
                        + "name VARCHAR(255)" + ");");
                // VARCHAR(255) gets TEXT affinity, and SQLite does not enforce the length.
                db.execSQL("CREATE TABLE standings ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "divison VARCHAR(255),"
                        + "conf VARCHAR(255),"
                        + "displayorder INTEGER,"
                        + "overall VARCHAR(255),"
                        + "place INTEGER,"
                        + "sport VARCHAR(255),"
                        + "team VARCHAR(255)"
                        + ");");
                db.execSQL("CREATE TABLE polls ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "pollid VARCHAR(255),"
                        + "sport VARCHAR(255),"
                        + "title LONGTEXT"
                        + ");");
                // acc holds the text "true" or "false" written by pollTeamToContentValues.
                db.execSQL("CREATE TABLE polls_team ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "acc VARCHAR(255),"
                        + "displayorder INTEGER,"
                        + "parrentpollid INTEGER,"
                        + "rank INTEGER,"
                        + "record VARCHAR(255),"
                        + "team VARCHAR(255)"
                        + ");");
                // Columns match broadcastScheduleToContentValues, with the order value kept in
                // displayorder.
                db.execSQL("CREATE TABLE broadcast_schedules ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "date VARCHAR(255),"
                        + "displayorder INTEGER,"
                        + "game LONGTEXT,"
                        + "sport VARCHAR(255),"
                        + "time VARCHAR(255)"
                        + ");");

                // The column from the BroadcastShowcase constant sits among the literal names that
                // both showcase mappers and the reader use.
                db.execSQL("CREATE TABLE broadcast_showcases (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "date VARCHAR(255),"
                        + "away_team LONGTEXT,"
                        + "home_team LONGTEXT,"
                        + "away_icon LONGTEXT,"
                        + "home_icon LONGTEXT,"
                        + "android LONGTEXT,"
                        + "ipad LONGTEXT,"
                        + "iphone LONGTEXT,"
                        + "state LONGTEXT,"
                        + "url LONGTEXT,"
                        + BroadcastShowcase.COLUMN_NAME_BRIGHTCOVE_ID + " LONGTEXT,"
                        + "sport VARCHAR(255)" + ");");

            } catch (SQLiteDiskIOException sqlDEx) {
                // Disk I/O failures are logged apart from other errors, but both are handled the
                // same way.
                Log.e(TAG, sqlDEx.getMessage());
                sqlDEx.printStackTrace();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                e.printStackTrace();
            }
        }

        /**
         * Runs when DATABASE_VERSION exceeds the version stored in the file; it keeps no data and
         * rebuilds from scratch.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion
                    + ", which will destroy all old data");
            try {
                // IF EXISTS lets each drop succeed even when an earlier onCreate stopped before
                // creating that table.
                db.execSQL("DROP TABLE IF EXISTS news_article");
                db.execSQL("DROP TABLE IF EXISTS news_section");
                db.execSQL("DROP TABLE IF EXISTS schedule_week_game");
                db.execSQL("DROP TABLE IF EXISTS schedule_week");
                db.execSQL("DROP TABLE IF EXISTS video");
                db.execSQL("DROP TABLE IF EXISTS video_group");
                db.execSQL("DROP TABLE IF EXISTS manifests");
                db.execSQL("DROP TABLE IF EXISTS standings");
                db.execSQL("DROP TABLE IF EXISTS polls");
                db.execSQL("DROP TABLE IF EXISTS polls_team");
                db.execSQL("DROP TABLE IF EXISTS broadcast_schedules");
                db.execSQL("DROP TABLE IF EXISTS broadcast_showcases");
                // Recreates every table empty, so after an upgrade no content exists until it is
                // written again.
                onCreate(db);
            } catch (SQLiteDiskIOException sqlDEx) {
                Log.e(TAG, sqlDEx.getMessage());
                sqlDEx.printStackTrace();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                e.printStackTrace();
            }

        }
    }
}
