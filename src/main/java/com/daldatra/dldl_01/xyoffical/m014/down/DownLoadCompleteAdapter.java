/*
 * Binds rows of the completed-downloads list. Each bind takes the item at the position from the
 * list handed to the constructor and fills the row with its name, an HTML player-count line, up to
 * three colored tag labels parsed from its tag string, and its icon through Glide. Tapping the
 * status text launches the app by package name through DownInstallManager. The adapter reads that
 * same list object on each bind, so changes to it show after a notify call, and getItemViewType
 * reports fragment_downloadcomplete_item for every position.
 */
package com.daldatra.dldl_01.xyoffical.m014.down;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.daldatra.dldl_01.xyoffical.m014.AppApplication;
import com.daldatra.dldl_01.xyoffical.m014.BR;
import com.daldatra.dldl_01.xyoffical.m014.R;
import com.daldatra.dldl_01.xyoffical.m014.customView.FlowLayout;
import com.daldatra.dldl_01.xyoffical.m014.room.DLApkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DownLoadCompleteAdapter extends BaseAdapter<DLApkInfo> {
    private Context context;
    private List<DLApkInfo> downloadCompleteApkInfoList ;
    public DownLoadCompleteAdapter(List<DLApkInfo> downloadCompleteApkInfoList,Context context){
        super(downloadCompleteApkInfoList);
        this.context = context;

        this.downloadCompleteApkInfoList = downloadCompleteApkInfoList;
        notifyDataSetChanged();


    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
            Log.e(AppApplication.getTAGLOG(),"dataCompleteInfo---------------------"+position);
            final ViewDataBinding dataBinding = holder.getDataBinding();
            // The cast requires the row's root view to be a ConstraintLayout.
            ConstraintLayout itemView = (ConstraintLayout) holder.itemView;
            ImageView iconView = itemView.findViewById(R.id.downloadcompleted_icon_url);
            TextView textTitle = itemView.findViewById(R.id.downloadcompleted_text_title);
            TextView gameExplanation = itemView.findViewById(R.id.downloadcompleted_game_explanation);
            FlowLayout flowLayout = itemView.findViewById(R.id.downloadcompleted_flowlayout_text);
            TextView statusText = itemView.findViewById(R.id.downloadcompleted_status_text);
            // With an empty list nothing is filled or wired, so the row keeps whatever it showed
            // before.
            if (downloadCompleteApkInfoList.size()>0){
                final DLApkInfo downloadApkInfo = downloadCompleteApkInfoList.get(position);
                // The listener is replaced on every bind, so a recycled row launches the item it
                // currently shows.
                statusText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownInstallManager.launchApk(context,downloadApkInfo.getDownloadApkPackageName());
                    }
                });
                Log.e("pengxiongwei","getDownloadApkName="+downloadApkInfo.getDownloadApkName());
                textTitle.setText(downloadApkInfo.getDownloadApkName());

                String downloadApkNumber = downloadApkInfo.getDownloadApkNumber();
                // The count is followed by the suffix 人在玩 (people playing) in grey; for a count of
                // 120 the line reads 120人在玩 with only the suffix colored.
                String downloadApkNumberHtml = downloadApkNumber+"<font color=\"#6c7c8c\">人在玩</font>";
                gameExplanation.setText(Html.fromHtml( downloadApkNumberHtml));



                String downloadApkTag = downloadApkInfo.getDownloadApkTag();
                // The tag string is stripped of its first and last characters, then of double
                // quotes, and split on commas: ["RPG","Action"] becomes RPG and Action. It needs
                // at least two characters, as shorter strings make substring throw.
                String tagSubFront = downloadApkTag.substring(1, downloadApkTag.length());
                String tagSubBack = tagSubFront.substring(0, tagSubFront.length() - 1);
                String replace = tagSubBack.replace("\"", "");
                // An empty inner string such as the one from [] still splits into one empty entry,
                // so a single blank blue label is shown.
                List<String> list = new ArrayList<>(Arrays.asList(replace.split(",")));
                flowLayout.removeAllViews();
                // Only the first three entries get text and a color, blue, red and brown in turn;
                // entries from the fourth on are added as bare TextViews.
                for (int i = 0; i < list.size(); i++) {
                    TextView textView = new TextView(context);
                    flowLayout.setHorizontalSpacing(8);
                    if (i == 0) {
                        textView.setText(list.get(i));
                        textView.setBackground(context.getResources().getDrawable(R.drawable.download_complete_label_blue_bg));
                        textView.setTextColor(context.getResources().getColor(R.color.download_complete_tag_blue));
                    } else if (i == 1) {
                        textView.setText(list.get(i));
                        textView.setBackground(context.getResources().getDrawable(R.drawable.download_complete_label_red_bg));
                        textView.setTextColor(context.getResources().getColor(R.color.download_complete_red));
                    } else if (i == 2) {
                        textView.setText(list.get(i));
                        textView.setBackground(context.getResources().getDrawable(R.drawable.download_complete_label_brown_bg));
                        textView.setTextColor(context.getResources().getColor(R.color.download_complete_tag_brown));
                    }

                    /**
                     *  可以写成随机数，随机分配背景和文本字体颜色值
                     */
                    Log.e("pengxiongwei","dataCompleteInfo*******************");
                    Log.e(AppApplication.getTAGLOG(),"childcount="+flowLayout.getChildCount());
                    Log.e(AppApplication.getTAGLOG(),"list size="+list.size());
                    // The earlier item's tag views were removed above, so a recycled row shows
                    // this item's tags alone.
                    if ((flowLayout.getChildCount() < list.size()))
                        flowLayout.addView(textView);
                }


                // The placeholder shows until Glide finishes loading the icon URL.
                Glide.with(context)
                        .load(downloadApkInfo.getDownloadIconUrl())
                        .placeholder(R.drawable.space_picture_icon)
                        .into(iconView);
                // Also hands the item to the row binding as its downinfo variable.
                dataBinding.setVariable(BR.downinfo,downloadCompleteApkInfoList.get(position));




        }


    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.fragment_downloadcomplete_item;
    }
}
