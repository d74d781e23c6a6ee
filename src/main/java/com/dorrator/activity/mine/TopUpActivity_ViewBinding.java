/*
 * Extends the base title bindings with the top-up screen's amount field, list, loading view and
 * failed view, looked up under the decor view or under the given root. unbind sets these four
 * fields to null and then lets the base class clear its own bindings. It throws if it is called a
 * second time.
 */
package com.dorrator.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class TopUpActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private TopUpActivity target;

    @UiThread
    public TopUpActivity_ViewBinding(TopUpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopUpActivity_ViewBinding(TopUpActivity target, View source) {
        // The base binding runs first, so its views are bound before these four.
        super(target, source);

        this.target = target;

        target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEtMoney'", EditText.class);
        target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.rl_loading, "field 'mLoadingView'");
        target.mLoadFailedView = Utils.findRequiredView(source, R.id.ll_load_failed, "field 'mLoadFailedView'");
    }

    @Override
    public void unbind() {
        TopUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtMoney = null;
        target.mLv = null;
        target.mLoadingView = null;
        target.mLoadFailedView = null;

        // Runs after this class's fields are cleared. A repeated call throws above and never
        // reaches the base.
        super.unbind();
    }
}
