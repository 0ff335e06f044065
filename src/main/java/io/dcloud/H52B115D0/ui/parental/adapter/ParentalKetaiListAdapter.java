/*
 * Fills a RecyclerView of JxtCourse rows. Each row shows the course name, the teacher, the
 * live-video state and a block chosen by courseState (1 finished, 2 in progress, 3 upcoming). Taps
 * on the flower icon, the live-state label and the evaluation block go to one
 * KetaiItemClickListener set by the host. When a course has several subject teachers, a flower tap
 * first opens a popup list, and only the teacher chosen there reaches the listener. The adapter
 * keeps a reference to the caller's list, so changes to that list show up on the next bind.
 */
package io.dcloud.H52B115D0.ui.parental.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.model.ParentalHomeworkListItem;
import io.dcloud.H52B115D0.ui.parental.model.JxtCourse;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.ScreenUtil;

import java.util.List;

public class ParentalKetaiListAdapter extends RecyclerView.Adapter<ParentalKetaiListAdapter.KetaiItemViewHolder> {

    /**
     * Used for inflation, resources and Glide.
     */
    Context mContext;
    List<JxtCourse> mList;

    public ParentalKetaiListAdapter(Context context, List<JxtCourse> mList) {
        mContext = context;
        this.mList = mList;
    }

    @Override
    public KetaiItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row gets layout params from the
        // parent without being added to it. RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.parental_ketai_item_layout, parent, false);
        return new KetaiItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KetaiItemViewHolder holder, int position) {
        final JxtCourse course = mList.get(position);

        // Default colors for finished and upcoming courses. Only the in-progress branch replaces
        // them, and all four are applied after the switch.
        int courselivestateColor = mContext.getResources().getColor(R.color.white);
        int coursenameColor = mContext.getResources().getColor(R.color.white);
        int coursestateColor = mContext.getResources().getColor(R.color.white);
        int teachernameColor = mContext.getResources().getColor(R.color.common_titlebar_bg);

        // 1: finished, 2: in progress, 3: upcoming
        holder.ketaiEvaluationLayout.setVisibility(View.GONE);
        // The evaluation block was just hidden, and only state 1 shows it again. Each branch sets
        // the visibility of shangyikeTv, doingTimeLayout and ketaiWillTimeTv, so a recycled holder
        // drops the state of its previous row.
        switch (course.getCourseState()) {
            case 1:
                holder.courseStateTv.setText(mContext.getResources().getString(R.string.ketai_finish));
                holder.emptyCourseStateTv.setText(mContext.getResources().getString(R.string.ketai_finish));
                holder.courseStateTv.setBackgroundResource(R.drawable.parental_ketai_name_bg);
                holder.shangyikeTv.setVisibility(View.VISIBLE);
                holder.doingTimeLayout.setVisibility(View.INVISIBLE);
                holder.ketaiWillTimeTv.setVisibility(View.INVISIBLE);
                holder.ketaiEvaluationLayout.setVisibility(View.VISIBLE);
                // With an evaluation, the text is "title：content". Without one, the course's
                // evaluationEmptyTip is shown, or a fixed message when that tip is null or empty.
                if (course.getLastEvaluation() != null) {
                    holder.ketaiPingjiaTv.setText(course.getLastEvaluation().getTitle() + "：" + course.getLastEvaluation().getContent());
                } else {
                    holder.ketaiPingjiaTv.setText(TextUtils.isEmpty(course.getEvaluationEmptyTip()) ? "该课孩子未获教师点评，赏花试试！" : course.getEvaluationEmptyTip());
                }


                break;
            case 2:
                courselivestateColor = mContext.getResources().getColor(R.color.yellow);
                coursenameColor = mContext.getResources().getColor(R.color.yellow);
                coursestateColor = mContext.getResources().getColor(R.color.yellow);
                teachernameColor = mContext.getResources().getColor(R.color.common_yellow);
                holder.courseStateTv.setText(mContext.getResources().getString(R.string.ketai_doing));
                holder.emptyCourseStateTv.setText(mContext.getResources().getString(R.string.ketai_doing));
                holder.courseStateTv.setBackgroundResource(R.drawable.parental_ketai_name_yellow_bg);
                holder.shangyikeTv.setVisibility(View.INVISIBLE);
                holder.doingTimeLayout.setVisibility(View.VISIBLE);
                holder.ketaiWillTimeTv.setVisibility(View.INVISIBLE);
                // A start time of "08:30" puts 08 in the hour view and 30 in the minute view.
                // "08:30:00" splits into three parts, so both views are left as they were.
                String[] etimes = course.getStartTime().split(":");
                if (etimes.length == 2) {
                    holder.ketaiDoingHourTv.setText(etimes[0]);
                    holder.ketaiDoingMinuteTv.setText(etimes[1]);
                }
                break;
            case 3:
                holder.courseStateTv.setText(mContext.getResources().getString(R.string.ketai_will));
                holder.emptyCourseStateTv.setText(mContext.getResources().getString(R.string.ketai_will));
                holder.courseStateTv.setBackgroundResource(R.drawable.parental_ketai_name_bg);
                holder.shangyikeTv.setVisibility(View.INVISIBLE);
                holder.doingTimeLayout.setVisibility(View.INVISIBLE);
                holder.ketaiWillTimeTv.setVisibility(View.VISIBLE);
                // The start time is formatted into the ketai_will_time string resource.
                holder.ketaiWillTimeTv.setText(String.format(mContext.getResources().getString(R.string.ketai_will_time), course.getStartTime()));
                break;
        }

        // Colors are applied after the switch so that states 1 and 3 keep the white defaults
        // without setting them in their branches.
        holder.courseLiveStateTv.setTextColor(courselivestateColor);
        holder.courseNameTv.setTextColor(coursenameColor);
        holder.courseStateTv.setTextColor(coursestateColor);
        holder.teacherNameTv.setTextColor(teachernameColor);


        holder.courseNameTv.setText(course.getName());

        // A null or empty teacher name clears the label, so a recycled row does not keep the
        // previous teacher.
        if (!TextUtils.isEmpty(course.getTeacherName())) {
            holder.teacherNameTv.setText(String.format(mContext.getResources().getString(R.string.ketai_teacher_name), course.getTeacherName()));
        } else {
            holder.teacherNameTv.setText("");
        }

        // Only the exact value "yes" counts as open. The live-label click below uses the same
        // test.
        if (course.getIsOpenClassVideo().equals("yes")) {
            holder.courseLiveStateTv.setText(mContext.getResources().getString(R.string.ketai_live_open));
        } else {
            holder.courseLiveStateTv.setText(mContext.getResources().getString(R.string.ketai_live_close));
        }


        // The last row hides its connecting line: with 5 courses, only position 4 hides it. Every
        // other row shows the line again, in case its holder last displayed the final row.
        if (position == mList.size() - 1) {
            holder.ketaiVerticalLine.setVisibility(View.INVISIBLE);
        } else {
            holder.ketaiVerticalLine.setVisibility(View.VISIBLE);
        }

        // RESOURCE caches the decoded result on disk instead of the raw data, so rebinding rows
        // does not decode the GIF again.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mContext).asGif().load(R.mipmap.ketai_shanghua).apply(options).into(holder.ketaiShanghuaIv);

        // Listeners are created again on each bind so that they capture this row's course.
        // mKetaiItemClickListener is read at click time, so setting it after binding still works.
        holder.ketaiShanghuaIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mKetaiItemClickListener != null) {
                    // With no teachers, a toast is shown. With one, that teacher goes straight to
                    // onShanghuaClick. With two or more, a chooser popup opens beneath the flower
                    // icon.
                    if (course.getSubjectTeacherList() != null && course.getSubjectTeacherList().size() > 0) {
                        if (course.getSubjectTeacherList().size() == 1) {
                            mKetaiItemClickListener.onShanghuaClick(course.getSubjectTeacherList().get(0));
                        } else {
                            showTeacherDialog(course, course.getSubjectTeacherList(), holder.ketaiShanghuaIv);
                        }

                    } else {
                        ToasUtil.showLong("此课程未设置任课教师");
                    }


                }
            }
        });
        holder.courseLiveStateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mKetaiItemClickListener != null) {
                    // Live taps are ignored unless isOpenClassVideo is "yes", matching the label
                    // text chosen during binding.
                    if (course.getIsOpenClassVideo().equals("yes")) {
                        mKetaiItemClickListener.onLiveClick(course);
                    }
                }
            }
        });

        holder.ketaiEvaluationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mKetaiItemClickListener != null) {
                    // The block is visible only for finished courses, and a tap reaches the
                    // listener only when a last evaluation exists.
                    if (course.getLastEvaluation() != null) {
                        mKetaiItemClickListener.onEvaluationClick(course);
                    }
                }
            }
        });


    }

    /**
     * 显示选择任课教师弹窗
     *
     * @param iv
     */
    private void showTeacherDialog(JxtCourse course, final List<ParentalHomeworkListItem.TeacherBean> teacherBeanList, View iv) {
        // Builds a popup that lists teacherBeanList below the anchor iv. A picked teacher
        // dismisses the popup and is then passed to onShanghuaClick.
        View contentViewtop = LayoutInflater.from(mContext).inflate(R.layout.ketai_dashang_choose_teacher_popupwindow_layout, null);
        RecyclerView rv_class = contentViewtop.findViewById(R.id.choose_class_rv);

        int[] screenSize = ScreenUtil.getScreenSize(mContext, false);
        // The list height is 40 dp per teacher, capped at half of screenSize[1]; a null or empty
        // list uses the cap. Example: with screenSize[1] = 1920 the cap is 960; if 40 dp converts
        // to 120 px, 3 teachers give 360, while 10 teachers (1200) give 960.
        int maxContentHeight = screenSize[1] / 2;
        int contentHeight;
        if (teacherBeanList == null || teacherBeanList.size() <= 0 || ScreenUtil.dp2px(mContext, 40) * teacherBeanList.size() > maxContentHeight) {
            contentHeight = maxContentHeight;
        } else {
            contentHeight = ScreenUtil.dp2px(mContext, 40) * teacherBeanList.size();
        }
        // The list is half of screenSize[0] wide, and the popup wraps this content.
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(screenSize[0] / 2, contentHeight);
        rv_class.setLayoutParams(llParams);

        // Being outside-touchable with a background drawable lets a tap outside the popup dismiss
        // it. The drawable's color value is fully transparent.
        final PopupWindow switchClassDialog = new PopupWindow(contentViewtop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置外部可点击
        switchClassDialog.setOutsideTouchable(true);
        // 设置透明背景
        switchClassDialog.setBackgroundDrawable(new ColorDrawable(0x0000));



        int[] location1 = new int[2];
        iv.getLocationOnScreen(location1);//获取它在当前屏幕的位置
        // The popup's left-top corner goes at x = screenSize[0] / 4, and y is the anchor's screen
        // top plus its measured height, i.e. just under the flower icon.
        switchClassDialog.showAtLocation(iv, Gravity.LEFT | Gravity.TOP, screenSize[0] / 4, location1[1] + iv.getMeasuredHeight());

        rv_class.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Rows come from ChooseTeacherListAdapter, and its item callback below is the only way a
        // teacher leaves this popup.
        ChooseTeacherListAdapter adapter = new ChooseTeacherListAdapter(mContext, teacherBeanList);
        rv_class.setAdapter(adapter);
        //教师点击事件
        adapter.setCommonStringListItemClickListener(new ChooseTeacherListAdapter.CommonStringListItemClickListener() {
            @Override
            public void onStringItemClick(ParentalHomeworkListItem.TeacherBean bean) {
                switchClassDialog.dismiss();
                mKetaiItemClickListener.onShanghuaClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested.
        return mList == null ? 0 : mList.size();
    }

    /**
     * One listener for every row. While it is null, taps on the flower, the live label and the
     * evaluation block do nothing.
     */
    private KetaiItemClickListener mKetaiItemClickListener;

    public void setKetaiItemClickListener(KetaiItemClickListener mKetaiItemClickListener) {
        this.mKetaiItemClickListener = mKetaiItemClickListener;
    }

    /**
     * Callbacks for the three tappable parts of a row. onShanghuaClick receives one teacher: the
     * only subject teacher, or the one picked in the popup.
     */
    public interface KetaiItemClickListener {
        void onShanghuaClick(ParentalHomeworkListItem.TeacherBean bean);

        void onLiveClick(JxtCourse course);

        void onEvaluationClick(JxtCourse course);
    }

    class KetaiItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.course_state_tv)
        TextView courseStateTv;
        @BindView(R.id.empty_course_state_tv)
        TextView emptyCourseStateTv;
        @BindView(R.id.ketai_doing_hour_tv)
        TextView ketaiDoingHourTv;
        @BindView(R.id.ketai_doing_minute_tv)
        TextView ketaiDoingMinuteTv;
        @BindView(R.id.doing_time_layout)
        LinearLayout doingTimeLayout;
        @BindView(R.id.ketai_will_time_tv)
        TextView ketaiWillTimeTv;
        @BindView(R.id.ketai_pingjia_tv)
        TextView ketaiPingjiaTv;
        @BindView(R.id.ketai_evaluation_layout)
        LinearLayout ketaiEvaluationLayout;


        @BindView(R.id.course_name_tv)
        TextView courseNameTv;
        @BindView(R.id.course_live_state_tv)
        TextView courseLiveStateTv;
        @BindView(R.id.teacher_name_tv)
        TextView teacherNameTv;
        @BindView(R.id.ketai_shanghua_iv)
        ImageView ketaiShanghuaIv;
        @BindView(R.id.ketai_vertical_line)
        View ketaiVerticalLine;

        @BindView(R.id.shangyike_tv)
        TextView shangyikeTv;

        public KetaiItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
