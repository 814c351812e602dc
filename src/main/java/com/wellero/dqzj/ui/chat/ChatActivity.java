/*
 * Chat screen for a single account. startAction puts the account and the chat type into the
 * intent. init opens that conversation through ConversationUtil, lists its stored messages in a
 * plain ListView, and appends each sent text both to ConversationUtil's store and to the adapter,
 * so the list shows it at once.
 */
package com.wellero.dqzj.ui.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.helper.chat.ConversationUtil;
import com.wellero.dqzj.ui.login.TitleActivity;

/**
 * 聊天: the conversation with one account, kept in the app's own table.
 */
public class ChatActivity extends TitleActivity {

    private static final String IM_ACCOUNT = "imAccount";
    private static final String CHAT_TYPE = "chatType";

    /**
     * chatType is an int code, such as ChatType.SINGLE.getValue() from DemandDetailActivity.
     */
    public static void startAction(BaseActivity context, String imAccount, int chatType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(IM_ACCOUNT, imAccount);
        intent.putExtra(CHAT_TYPE, chatType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_chat;
    }

    @Override
    protected void init() {
        String imAccount = getIntent().getStringExtra(IM_ACCOUNT);
        initTitle(R.string.title_chat);
        ConversationUtil util = ConversationUtil.getInstance();
        // The conversation is opened before its messages are read; if the intent has no chat type,
        // 0 is used.
        util.openConversation(imAccount, getIntent().getIntExtra(CHAT_TYPE, 0));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                util.getMessages(imAccount));
        ((ListView) findViewById(R.id.lv_chat)).setAdapter(adapter);
        EditText edtChat = findViewById(R.id.edt_chat);
        findViewById(R.id.btn_chat_send).setOnClickListener(v -> {
            // Text is trimmed first, so input made only of spaces sends nothing and the field
            // keeps what was typed.
            String text = edtChat.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                // The message is stored and shown, and only then is the input cleared.
                util.addMessage(imAccount, text);
                adapter.add(text);
                edtChat.setText("");
            }
        });
    }
}
