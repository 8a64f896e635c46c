package com.fenvilio.dongke.views.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.fenvilio.dongke.models.bean.FilterBeans;
import com.fenvilio.dongke.views.viewcustom.CommonFilterPop;

import java.util.List;

/**
 * Base for fragments: inflates getLayout(); subclasses bind ButterKnife on the returned view in
 * their own onCreateView, and the hooks run afterwards in onViewCreated, in the same order as
 * BaseActivity (view, listeners, then data).
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The filter dropdown that shows now, and the tab it belongs to. Only one shows at a time.
     */
    private CommonFilterPop mFilterPop;
    private CheckBox mFilterTab;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // No binding and no hooks here: the subclass binds right after this returns.
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        initData();
    }

    @Override
    public void onDestroyView() {
        hidePopListView();
        super.onDestroyView();
    }

    /**
     * 返回当前布局
     */
    public abstract int getLayout();

    public abstract void initView(View view);

    public abstract void initListener();

    public abstract void initData();

    /**
     * Opens the dropdown of items under tab and checks the tab. A tap on the tab whose dropdown
     * shows closes it instead; a tap on another tab moves the dropdown there. Closing it in any way
     * unchecks its tab.
     */
    public void filterTabToggle(CheckBox tab, List<FilterBeans> items, AdapterView.OnItemClickListener onPick) {
        boolean sameTab = mFilterPop != null && mFilterTab == tab;
        hidePopListView();
        if (sameTab) {
            return;
        }
        final CheckBox shownTab = tab;
        final CommonFilterPop pop = new CommonFilterPop(getActivity(), items);
        pop.setOnItemSelectedListener(onPick);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shownTab.setChecked(false);
                if (mFilterPop == pop) {
                    mFilterPop = null;
                    mFilterTab = null;
                }
            }
        });
        mFilterPop = pop;
        mFilterTab = tab;
        tab.setChecked(true);
        pop.showAsDropDown(tab);
    }

    /**
     * Closes the filter dropdown, if one shows.
     */
    public void hidePopListView() {
        CommonFilterPop pop = mFilterPop;
        mFilterPop = null;
        mFilterTab = null;
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }
}
