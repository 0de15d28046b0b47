/*
 * Shows one detail section of a WeatherBean passed in through the intent, with an integer type
 * choosing which text is shown, and offers two other entries as links. readIntentExtras reads the
 * bean and type, loads every WeatherListBean row through DaoManager, removes rows whose name
 * matches the bean, and shuffles what is left to pick the left and right neighbours. bindData
 * fills the header, icon, title, content and link labels from those fields. Tapping a link looks
 * up that entry's full WeatherBean by Jieqiid and opens another DetailActivity with the same type,
 * so these screens stack. bindViews builds the binding that every other method reads.
 */
package com.norladex.weather.activity;

import android.annotation.SuppressLint;
import app.common.core.util.AppUtils;
import app.weather.core.presenter.ActivityPresenter;
import app.weather.core.db.DaoManager;
import app.listener.DetailCloseListener;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norladex.weather.base.BaseActivity;
import com.norladex.weather.bean.WeatherBean;
import com.norladex.weather.bean.WeatherListBean;
import com.norladex.weather.dao.WeatherBeanDao;
import com.norladex.weather.databinding.ActivityDetailBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DetailActivity extends BaseActivity<ActivityPresenter> {
    /**
     * Set only in bindViews, and only after every required view is found. setListeners and
     * bindData use it without a null check, so bindViews must run before them.
     */
    public ActivityDetailBinding binding;
    /**
     * The empty list is only a starting value. readIntentExtras replaces it with the DAO query
     * result.
     */
    public List<WeatherListBean> listBeans=new ArrayList<>();
    public WeatherBean bean;
    /**
     * Holds the full record found on the last tap. It is looked up again on every tap and is never
     * cached between taps.
     */
    public WeatherBean leftBean;
    public WeatherBean rightBean;
    /**
     * Values 1 to 3 pick a section in bindData, and any other value falls through to the default
     * case. It is 1 when the intent carries no type extra.
     */
    public int type;
    /**
     * The two neighbour rows stay null unless at least two rows remain after filtering. Each use
     * checks for null first.
     */
    public WeatherListBean leftListBean;
    public WeatherListBean rightListBean;

    @Override
    public void setListeners() {
            binding.closeButton.setOnClickListener(new DetailCloseListener(this));
            binding.leftItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // none is picked when fewer than two other entries exist
                    if(leftListBean==null)
                        return;
                    // Looks up the full record that shares the list entry's Jieqiid. greenDAO's
                    // unique() returns null when no row matches, which leads to the else branch.
                    leftBean = DaoManager.getDaoSession().getWeatherBeanDao().queryBuilder().where(WeatherBeanDao.Properties.Jieqiid.eq(leftListBean.getJieqiid())).unique();
                    if(leftBean!=null){
                        // Opens a new instance of this same screen and carries the current type
                        // along, so the neighbour opens on the same section. Back returns to this
                        // screen.
                        Intent intent=new Intent();
                        intent.setClass(DetailActivity.this,DetailActivity.class);
                        intent.putExtra("type",type);
                        intent.putExtra("data",leftBean);
                        startActivity(intent);
                    }else{
                        // The list row exists but has no matching full record, so a toast is shown
                        // instead of opening a screen.
                        AppUtils.showToast(getApplicationContext(),"数据丢失，请重新打开软件");
                    }
                }
            });
            binding.rightItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // none is picked when fewer than two other entries exist
                    if(rightListBean==null)
                        return;
                    // Same lookup as the left link, using the right neighbour's Jieqiid.
                    rightBean = DaoManager.getDaoSession().getWeatherBeanDao().queryBuilder().where(WeatherBeanDao.Properties.Jieqiid.eq(rightListBean.getJieqiid())).unique();
                    if(rightBean!=null){
                        Intent intent=new Intent();
                        intent.setClass(DetailActivity.this,DetailActivity.class);
                        intent.putExtra("type",type);
                        intent.putExtra("data",rightBean);
                        startActivity(intent);
                    }else{
                        AppUtils.showToast(getApplicationContext(),"数据丢失，请重新打开软件");
                    }
                }
            });
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void bindData() {
        // The header colour and icon both come from the bean's name. With no bean they keep their
        // layout defaults.
        if(bean!=null){
            binding.headerLayout.setBackgroundColor(AppUtils.getColorForName(bean.getName()));
            binding.iconImage.setImageDrawable(AppUtils.getIconForName(this,bean.getName()));
        }

        // For example, type 2 takes the title from case 2 and the content from getYoulai(), and
        // each link label is the neighbour's name plus the same section suffix. A type of 0 or 4
        // goes to the default case and uses getXisu().
        switch (type){
            case 1:
                binding.tvTitle.setText("简介");
                if(bean!=null)
                    binding.tvContent.setText(bean.getJianjie());
                if(leftListBean!=null)
                    binding.tvLeft.setText(leftListBean.getName()+"的简介");
                if(rightListBean!=null)
                    binding.tvRight.setText(rightListBean.getName()+"的简介");
                break;
            case 2:
                binding.tvTitle.setText("由来");
                if(bean!=null)
                    binding.tvContent.setText(bean.getYoulai());
                if(leftListBean!=null)
                    binding.tvLeft.setText(leftListBean.getName()+"的由来");
                if(rightListBean!=null)
                    binding.tvRight.setText(rightListBean.getName()+"的由来");
                break;
            case 3:
                binding.tvTitle.setText("养生");
                if(bean!=null)
                    binding.tvContent.setText(bean.getYangsheng());
                if(leftListBean!=null)
                    binding.tvLeft.setText(leftListBean.getName()+"的养生");
                if(rightListBean!=null)
                    binding.tvRight.setText(rightListBean.getName()+"的养生");
                break;
                default:
                    binding.tvTitle.setText("习俗");
                    if(bean!=null)
                        binding.tvContent.setText(bean.getXisu());
                    if(leftListBean!=null)
                        binding.tvLeft.setText(leftListBean.getName()+"的习俗");
                    if(rightListBean!=null)
                        binding.tvRight.setText(rightListBean.getName()+"的习俗");
                    break;
        }
    }

    @Override
    public void readIntentExtras() {
        // The bean may be null when the extra is absent. bindData and the neighbour filtering
        // below both check for that.
        bean=getIntent().getParcelableExtra("data");
        type=getIntent().getIntExtra("type",1);
        // Every row is reloaded each time this screen's extras are read.
        listBeans = DaoManager.getDaoSession().getWeatherListBeanDao().queryBuilder().list();
            // With no rows or no bean, both neighbours stay null. The link labels are then never
            // set, and tapping a link does nothing.
            if (listBeans!=null&&listBeans.size()>0&&bean!=null){
                // drop every entry that matches the current item
                Iterator<WeatherListBean> iterator = listBeans.iterator();
                while (iterator.hasNext()) {
                    // Rows are matched by name rather than by id, so every row with the bean's
                    // name is removed.
                    if(iterator.next().getName().equals(bean.getName())){
                        iterator.remove();
                    }
                }
                // Example: with 5 rows and one match, 4 remain and the first two after shuffling
                // become the links. With 2 rows and one match, only 1 remains, so there are no
                // links.
                if(listBeans.size()>=2){
                    // The shuffle makes the neighbour pair random each time the extras are read.
                    Collections.shuffle(listBeans);
                    leftListBean=listBeans.get(0);
                    rightListBean=listBeans.get(1);
                }

            }
    }

    /**
     * This screen reads its data straight from DaoManager, and no presenter is created.
     */
    @Override
    public ActivityPresenter createPresenter() {
        return null;
    }

    @Override
    public void initStatusBar() {
        AppUtils.setStatusBar(this);
    }

    @Override
    public void bindViews() {
        // The layout is inflated with no parent, and the inflated root itself becomes the content
        // view.
        View root = getLayoutInflater().inflate(2131427359, null, false);
        // Updated before each lookup stage, so the exception below names the first view that came
        // back null.
        int missingId = 2131230807;
        ImageView iconImage = (ImageView) root.findViewById(2131230807);
        if (iconImage != null) {
            missingId = 2131230893;
            FrameLayout headerLayout = (FrameLayout) root.findViewById(2131230893);
            if (headerLayout != null) {
                // The root is a ScrollView. It goes to the binding twice, once as the root and
                // once as the scroll view.
                ScrollView scrollView = (ScrollView) root;
                ImageView closeImage = (ImageView) root.findViewById(2131230922);
                LinearLayout contentLayout = (LinearLayout) root.findViewById(2131230951);
                LinearLayout moreLayout = (LinearLayout) root.findViewById(2131230952);
                LinearLayout leftLayout = (LinearLayout) root.findViewById(2131230954);
                LinearLayout rightLayout = (LinearLayout) root.findViewById(2131230955);
                TextView contentText = (TextView) root.findViewById(2131231157);
                TextView leftText = (TextView) root.findViewById(2131231158);
                TextView rightText = (TextView) root.findViewById(2131231167);
                TextView titleText = (TextView) root.findViewById(2131231193);
                // report the first required view that is missing
                if (closeImage == null) {
                    missingId = 2131230922;
                } else if (contentLayout == null) {
                    missingId = 2131230951;
                } else if (moreLayout == null) {
                    missingId = 2131230952;
                } else if (leftLayout == null) {
                    missingId = 2131230954;
                } else if (rightLayout == null) {
                    missingId = 2131230955;
                } else if (contentText == null) {
                    missingId = 2131231157;
                } else if (leftText == null) {
                    missingId = 2131231158;
                } else if (rightText == null) {
                    missingId = 2131231167;
                } else if (titleText == null) {
                    missingId = 2131231193;
                } else {
                    binding = new ActivityDetailBinding(scrollView, iconImage, headerLayout, scrollView, closeImage,
                            contentLayout, moreLayout, leftLayout, rightLayout, contentText, leftText, rightText,
                            titleText);
                    // The binding is built and the content view is set only on this path. Every
                    // other path falls through to the throw.
                    setContentView(scrollView);
                    return;
                }
            }
        }
        // Reached only when a lookup returned null. The id is turned into its resource name for
        // the exception message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
