/*
 * Keeps bookmarks in one SQLite table behind a single process-wide helper. Rows are added in bulk
 * inside a transaction: startFill opens it, insert feeds it, commitFill marks it successful and
 * endFill closes it. The other methods then read and toggle those rows by question number.
 * setBookmarked only updates rows, so a number that has no row is left unchanged.
 */
package app.common.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * One row per question number ("1", "2", ...); a question is bookmarked while its
 * AMOUNT_OF_MARKINGS is above 0.
 */
public class BookmarkDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "BOOKMARKS";
    private static BookmarkDatabase instance;

    private BookmarkDatabase(Context context) {
        super(context, "bookmarks.db", null, 1);
    }

    /**
     * Synchronized so that two threads cannot each create a helper. Keeping the application
     * context stops the singleton from holding on to an activity.
     */
    public static synchronized BookmarkDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new BookmarkDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (NUMBER TEXT, AMOUNT_OF_MARKINGS INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only one.
    }

    public long getRowCount() {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
    }

    /**
     * Opens the transaction that the rows of one fill are inserted in; commitFill marks it done
     * and endFill closes it.
     */
    public void startFill() {
        // SQLite transactions belong to the calling thread, so startFill through endFill must run
        // on one thread. If commitFill is skipped, endFill rolls back every insert.
        getWritableDatabase().beginTransaction();
    }

    public void insert(ContentValues values) {
        getWritableDatabase().insert(TABLE, null, values);
    }

    public void commitFill() {
        getWritableDatabase().setTransactionSuccessful();
    }

    public void endFill() {
        getWritableDatabase().endTransaction();
    }

    /**
     * The bookmarked question numbers in number order.
     */
    public ArrayList<String> getBookmarkedQuestions() {
        ArrayList<String> numbers = new ArrayList<>();
        // The cast sorts numerically, so "2" comes before "10"; sorting as text would put "10"
        // first.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"NUMBER"},
                "AMOUNT_OF_MARKINGS > 0", null, null, null, "CAST(NUMBER AS INTEGER)")) {
            while (cursor.moveToNext()) {
                numbers.add(cursor.getString(0));
            }
        }
        return numbers;
    }

    public boolean isBookmarked(String number) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE,
                "NUMBER = ? AND AMOUNT_OF_MARKINGS > 0", new String[]{number}) > 0;
    }

    public void setBookmarked(String number, boolean bookmarked) {
        ContentValues values = new ContentValues();
        values.put("AMOUNT_OF_MARKINGS", bookmarked ? 1 : 0);
        // Unbookmarking stores 0 instead of deleting the row, so a later bookmark still finds a
        // row to update.
        getWritableDatabase().update(TABLE, values, "NUMBER = ?", new String[]{number});
    }
}
