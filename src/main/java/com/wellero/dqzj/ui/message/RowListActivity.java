/*
 * Base for list screens whose rows are plain JSON objects. A subclass passes a title resource and
 * two keys to the constructor, implements load and may override onRowClick. init connects an
 * IRecyclerView, a RowAdapter and a PageListHelper whose page requests go to load. The activity
 * itself is the HTTP callback, so subclasses pass this to the API. Success hands the body to
 * RowAdapter.show; failure stops loading and toasts the first parameter.
 */
package com.wellero.dqzj.ui.message;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jiang.common.base.irecyclerview.IRecyclerView;
import com.wellero.dqzj.R;
import com.wellero.dqzj.entity.bean.PageBean;
import com.wellero.dqzj.helper.pagelist.PageListHelper;
import com.wellero.dqzj.helper.recyclerview.BaseRecyclerAdapter;
import com.wellero.dqzj.helper.recyclerview.IViewHolder;
import com.wellero.dqzj.net.api.HttpRequestBack;
import com.wellero.dqzj.ui.login.TitleActivity;

import java.util.ArrayList;
import java.util.List;

/** A titled list of two-line rows, loaded again on every resume. */
public abstract class RowListActivity extends TitleActivity implements HttpRequestBack {

    private final int titleRes;
    private final String titleKey;
    private final String textKey;
    private RowAdapter mAdapter;
    private IRecyclerView mRecycler;
    private PageListHelper mHelper;

    /**
     * Subclasses call this from their public no-argument constructor, which the system uses to
     * create the activity, so the title and both keys are fixed per subclass.
     */
    protected RowListActivity(int titleRes, String titleKey, String textKey) {
        this.titleRes = titleRes;
        this.titleKey = titleKey;
        this.textKey = textKey;
    }

    /** Asks for a page (1 on a refresh); the answer comes back to hrbSuccess or hrbFailure. */
    protected abstract void load(int pageNum);

    /**
     * Does nothing by default, so lists without a detail screen need no override.
     */
    protected void onRowClick(JsonObject row) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_row_list;
    }

    @Override
    protected void init() {
        initTitle(titleRes);
        mAdapter = new RowAdapter(this, titleKey, textKey);
        // The lambda reads mAdapter only when a click happens, so the row comes from the adapter's
        // current list, after any replaceAll done by show.
        mAdapter.setOnItemClickListener((view, position) -> onRowClick(mAdapter.get(position)));
        mRecycler = findViewById(R.id.irv_row_list);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setIAdapter(mAdapter);
        mHelper = new PageListHelper(mRecycler);
        // The method reference routes every page request from the helper to the subclass's load.
        mHelper.setPageListListener(this::load);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRecycler.setRefreshing(true);
    }

    @Override
    public void hrbSuccess(Object... params) {
        // The body must be a JsonObject holding either "pagelist" or "list"; show also ends the
        // loading.
        mAdapter.show((JsonObject) params[0], mHelper);
    }

    @Override
    public void hrbFailure(Object... params) {
        // The helper is stopped on failure as show stops it on success, so each request ends with
        // stopLoading.
        mHelper.stopLoading();
        showShortToast(String.valueOf(params[0]));
    }

    /** Rows showing two keys of JSON objects (a missing key shows nothing). */
    public static class RowAdapter extends BaseRecyclerAdapter<JsonObject> {

        private final String titleKey;
        private final String textKey;

        public RowAdapter(Context context, String titleKey, String textKey) {
            super(context, new ArrayList<>());
            this.titleKey = titleKey;
            this.textKey = textKey;
        }

        @Override
        public IViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The platform's two-line item supplies text1 and text2, which setData fills with the
            // title and text keys.
            View row = mLayoutInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
            row.setOnClickListener(this);
            return new IViewHolder<JsonObject>(row) {
                @Override
                public void setData(JsonObject data) {
                    setText(android.R.id.text1, text(data, titleKey)).setText(android.R.id.text2, text(data, textKey));
                }
            };
        }

        private static String text(JsonObject row, String key) {
            JsonElement value = row.get(key);
            // An absent or JSON-null member yields an empty string; getAsString turns a number
            // into text, e.g. 42 becomes "42", but an object or array value makes it throw.
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }

        public JsonObject get(int position) {
            // Returns the row object held in the list itself, not a copy.
            return list.get(position);
        }

        /** Shows an answer's "list", or its "pagelist" page: page 1 replaces the rows, others add to them. */
        public void show(JsonObject body, PageListHelper helper) {
            List<JsonObject> rows;
            // Only a paged body reaches setPageBean; a plain "list" body leaves the helper's page
            // data untouched.
            if (body.has("pagelist")) {
                PageBean<JsonObject> page = new Gson().fromJson(body.get("pagelist"),
                        new TypeToken<PageBean<JsonObject>>() {}.getType());
                helper.setPageBean(page);
                rows = page.getResult();
            } else {
                rows = new Gson().fromJson(body.get("list"), new TypeToken<List<JsonObject>>() {}.getType());
            }
            // e.g. on a refresh the page-1 rows replace everything, while a later page such as 3
            // is appended after the rows already shown.
            if (helper.isRefresh()) {
                replaceAll(rows);
            } else {
                addList(rows);
            }
            // Called last, after the rows are in the adapter.
            helper.stopLoading();
        }
    }
}
