/*
 * Local SQLite store, chat.db at version 1, of conversations keyed by chat account and of their
 * messages. getInstance hands out one helper per application context, and the two tables are
 * created when the database is first opened. onUpgrade does nothing. Reads return null or an empty
 * list when nothing matches, and writes run plain parameterized SQL.
 */
package com.wellero.dqzj.helper.chat;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wellero.dqzj.app.BaseApplication;
import com.wellero.dqzj.entity.db.Conversation;

import java.util.ArrayList;
import java.util.List;

/** The app's own store of conversations and their messages (no IM service is used). */
public class ConversationUtil extends SQLiteOpenHelper {

    private static ConversationUtil instance;
    private final Context context;

    private ConversationUtil(Context context) {
        super(context, "chat.db", null, 1);
        this.context = context;
    }

    /** One store per application object. */
    public static synchronized ConversationUtil getInstance() {
        Context app = BaseApplication.getAppContext();
        // Compared by reference, so a new application object gets a new helper; synchronized keeps
        // two threads from creating two.
        if (instance == null || instance.context != app) {
            instance = new ConversationUtil(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // im_account is the primary key, so each account has at most one conversation row; mask
        // starts at 0, unmasked.
        db.execSQL("CREATE TABLE conversation (im_account TEXT PRIMARY KEY, chat_type INTEGER, mask INTEGER DEFAULT 0)");
        // AUTOINCREMENT _id grows with each insert, which gives getMessages its order.
        db.execSQL("CREATE TABLE message (_id INTEGER PRIMARY KEY AUTOINCREMENT, im_account TEXT, content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Null when there is no conversation with this account yet. */
    public Conversation getConversationByIM(String imAccount) {
        // try-with-resources closes the cursor on every path; the account is bound as a parameter,
        // not spliced into the SQL.
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT mask FROM conversation WHERE im_account = ?", new String[]{imAccount})) {
            // Only the first row is read, and the primary key allows no more than one.
            return c.moveToFirst() ? new Conversation(c.getInt(0)) : null;
        }
    }

    public void openConversation(String imAccount, int chatType) {
        // OR IGNORE keeps an existing row, so reopening a conversation keeps its mask and its
        // first chat type.
        getWritableDatabase().execSQL("INSERT OR IGNORE INTO conversation (im_account, chat_type) VALUES (?, ?)",
                new Object[]{imAccount, chatType});
    }

    public void maskConversationByIM(String imAccount, boolean mask) {
        // Changes nothing if the conversation was never opened.
        getWritableDatabase().execSQL("UPDATE conversation SET mask = ? WHERE im_account = ?",
                new Object[]{mask ? 1 : 0, imAccount});
    }

    public List<String> getMessages(String imAccount) {
        List<String> messages = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT content FROM message WHERE im_account = ? ORDER BY _id", new String[]{imAccount})) {
            while (c.moveToNext()) {
                messages.add(c.getString(0));
            }
        }
        return messages;
    }

    public void addMessage(String imAccount, String content) {
        // Needs no conversation row: messages are stored and read by account alone.
        getWritableDatabase().execSQL("INSERT INTO message (im_account, content) VALUES (?, ?)",
                new Object[]{imAccount, content});
    }
}
