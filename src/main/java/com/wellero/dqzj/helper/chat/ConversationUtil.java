package com.wellero.dqzj.helper.chat;

import android.content.ContentValues;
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
        if (instance == null || instance.context != app) {
            instance = new ConversationUtil(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE conversation (im_account TEXT PRIMARY KEY, chat_type INTEGER, mask INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE message (_id INTEGER PRIMARY KEY AUTOINCREMENT, im_account TEXT, content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The conversation with this account, or null when there is none yet. */
    public Conversation getConversationByIM(String imAccount) {
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT mask FROM conversation WHERE im_account = ?", new String[]{imAccount})) {
            return c.moveToFirst() ? new Conversation(c.getInt(0)) : null;
        }
    }

    /** Creates the conversation with this account when there is none. */
    public void openConversation(String imAccount, int chatType) {
        ContentValues values = new ContentValues();
        values.put("im_account", imAccount);
        values.put("chat_type", chatType);
        getWritableDatabase().insertWithOnConflict("conversation", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void maskConversationByIM(String imAccount, boolean mask) {
        ContentValues values = new ContentValues();
        values.put("mask", mask ? 1 : 0);
        getWritableDatabase().update("conversation", values, "im_account = ?", new String[]{imAccount});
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
        ContentValues values = new ContentValues();
        values.put("im_account", imAccount);
        values.put("content", content);
        getWritableDatabase().insert("message", null, values);
    }
}
