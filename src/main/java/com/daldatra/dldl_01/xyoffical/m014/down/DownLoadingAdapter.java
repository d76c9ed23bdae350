/*
 * Binds rows of the in-progress downloads list and turns taps on them into download actions. Each
 * bind reads the item at the position from the list passed to the constructor and shows its name,
 * progress, size in megabytes, icon and a status label chosen by its state. The delete icon opens
 * a bottom dialog whose confirm button removes the task from the list, MultiTaskDownloader, the
 * shared live task list, the cache directory and the database; the checkbox posts the item on
 * LiveEventBus; the status label pauses, resumes, starts or installs. The delete, pause, resume
 * and start actions each send a Message with the download id to MainActivity's handler, then call
 * notifyDataSetChanged so rows redraw.
 */
package com.daldatra.dldl_01.xyoffical.m014.down;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.bumptech.glide.Glide;
import com.daldatra.dldl_01.xyoffical.m014.AppApplication;
import com.daldatra.dldl_01.xyoffical.m014.ConstantValue;
import com.daldatra.dldl_01.xyoffical.m014.MainActivity;
import com.daldatra.dldl_01.xyoffical.m014.R;
import com.daldatra.dldl_01.xyoffical.m014.room.AppDataBase;
import com.daldatra.dldl_01.xyoffical.m014.room.DLApkInfo;
import com.daldatra.dldl_01.xyoffical.m014.utils.AntiShakeClickUtils;
import com.daldatra.dldl_01.xyoffical.m014.utils.FileUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import per.goweii.anydialog.AnyDialog;

public class DownLoadingAdapter extends BaseAdapter<DLApkInfo> {
    private List<DLApkInfo> dlApkInfoList;
    private boolean isShow;
    private Context context;

    /**
     * The stored flag is read on every bind; the full refresh makes every row show or hide its
     * delete icon at once.
     */
    public void setAdapterChangerManagerStatus(boolean isShow) {//应由管理信号控制显示
        this.isShow = isShow;
        notifyDataSetChanged();

    }


    /**
     * Keeps the same list object given to BaseAdapter; the delete action removes from this object,
     * and the rebinds that follow read it.
     */
    public DownLoadingAdapter(List<DLApkInfo> dataList, final Context context) {
        super(dataList);
        this.dlApkInfoList = dataList;
        this.context = context;
        notifyDataSetChanged();


    }

    @Override

    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        final ConstraintLayout itemView = (ConstraintLayout) holder.itemView;

        CheckBox xyDownloadCheckbox = itemView.findViewById(R.id.xy_download_checkbox);


        ImageView downloadDeleteImg = itemView.findViewById(R.id.download_delete_img);
        // The checkbox is hidden in both cases; only the delete icon follows isShow.
        if (isShow) {
            xyDownloadCheckbox.setVisibility(View.GONE);
            downloadDeleteImg.setVisibility(View.VISIBLE);
        } else {
            xyDownloadCheckbox.setVisibility(View.GONE);
            downloadDeleteImg.setVisibility(View.GONE);
        }

        // With an empty list no listeners or values are set, so a recycled row keeps its old ones.
        if (dlApkInfoList.size() > 0) {
            final DLApkInfo dlApkInfo = dlApkInfoList.get(position);

            // position is fixed when the row binds; the confirm handler looks the item up again by
            // it, while the file and package name come from the dlApkInfo captured here.
            downloadDeleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(AppApplication.getTAGLOG(),"position="+position);


                    AnyDialog anyDialog = new AnyDialog(context);
                    anyDialog.style(AnyDialog.Style.BOTTOM)
                            .contentView(R.layout.dialog_download_delete_select)
                            .click(new int[]{R.id.download_delete_fix}, new Function2<AnyDialog, View, Unit>() {
                                @Override
                                public Unit invoke(AnyDialog anyDialog, View view) {
                                    /**
                                     *  从list中移除
                                     */
                                    DLApkInfo dlApkInfo1 = dlApkInfoList.get(position);

                                    // Removal from the list comes first so the
                                    // notifyDataSetChanged at the end redraws without this item.
                                    dlApkInfoList.remove(dlApkInfo1);

                                    /**
                                     *  从下载任务中移除
                                     */

                                    MultiTaskDownloader.removeDownlingTask(dlApkInfo1);

                                    /**
                                     *  从全部任务中移除
                                     */
                                    ArrayList<DLApkInfo> allDlApkInfoList = MultiTaskDownloader.getAllLiveTask().getValue();
                                    // This changes the list held by the LiveData in place without
                                    // setting a new value.
                                    allDlApkInfoList.remove(dlApkInfo1);


                                    /**
                                     *  从存储器里移除
                                     */
                                    String apkUrl = dlApkInfo.getDownloadApkUrl();
                                    String downloadApkPackageName = dlApkInfo.getDownloadApkPackageName();

                                    // The file name is the URL's last path segment: for a URL
                                    // ending in /files/game.apk the cache file is game.apk.
                                    String apkPathName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1, apkUrl.length());
                                    final File file = new File(FileUtils.getCacheFile(context), apkPathName);
                                    if (file.exists()) {
                                        // The result of delete is not checked; a missing file is
                                        // skipped.
                                        file.delete();

                                    }
                                    if (context != null) {
                                        // The database row is matched by package name, not by
                                        // download id.
                                        AppDataBase.Companion.getDatabase(context).DlApkDao().deleteApkInfoWherePackageName(downloadApkPackageName);

                                    }

                                    // Message.obtain reuses a pooled message; what carries the
                                    // delete code and obj the download id for MainActivity's
                                    // handler.
                                    Message message = Message.obtain();
                                    message.what = ConstantValue.Companion.getDeleteDownloadMessage();
                                    message.obj = dlApkInfo.getDownloadId();
                                    MainActivity.Companion.getHandle().sendMessage(message);

                                    notifyDataSetChanged();
                                    anyDialog.dismiss();

                                    return null;
                                }
                            }).clickDismiss(new int[]{R.id.download_delete_cancel}, new Function2<AnyDialog, View, Unit>() {
                        @Override
                        public Unit invoke(AnyDialog anyDialog, View view) {
                            anyDialog.dismiss();
                            return null;
                        }
                    }).bindData(new Function1<AnyDialog, Unit>() {
                        @Override
                        public Unit invoke(AnyDialog anyDialog) {
                            String downloadApkName = dlApkInfo.getDownloadApkName();
                            Log.e(AppApplication.getTAGLOG(), "ssss" + downloadApkName);
                            TextView downloadTextplain = anyDialog.find(R.id.download_delete_textplain);
                            downloadTextplain.setText("是否删除"+dlApkInfo.getDownloadApkName()+"的下载任务及安装包？");
                            return null;
                        }

                    });

                    anyDialog.show();

                }
            });
            // Checked posts the item on SELECTDOWNLOADCHECKBOX, unchecked on
            // NOSELECTDOWNLOADCHECKBOX; the listener is reset on each bind so it carries the row's
            // current item.
            xyDownloadCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        Log.e(AppApplication.getTAGLOG(), "isChecked");
                        LiveEventBus.get("SELECTDOWNLOADCHECKBOX").post(dlApkInfo);


                    } else {
                        LiveEventBus.get("NOSELECTDOWNLOADCHECKBOX").post(dlApkInfo);


                    }

                }
            });
            TextView downloadTextTitle = itemView.findViewById(R.id.download_text_title);
            downloadTextTitle.setText(dlApkInfo.getDownloadApkName());

            ContentLoadingProgressBar downloadProgressBar = itemView.findViewById(R.id.download_progress_bar);
            // Progress is taken from the item as stored; the bar moves only when the adapter
            // rebinds the row.
            downloadProgressBar.setProgress(dlApkInfo.getProgress());

            TextView downloadMemorySize = itemView.findViewById(R.id.download_memory_size);
            // Sizes are divided by 1024 twice and shown to one decimal: 5,242,880 and 15,728,640
            // give 5.0M/15.0M.
            String currentSize = new DecimalFormat("0.0").format((1.0f * dlApkInfo.getCurrentSize() / 1024 / 1024));
            String totalSize = new DecimalFormat("0.0").format(1.0f * dlApkInfo.getTotalSize() / 1024 / 1024);
            downloadMemorySize.setText(String.format("%sM/%sM", currentSize, totalSize));

            /**
             *  下载列表的状态值
             */
            final TextView txStatus = itemView.findViewById(R.id.download_status_text);
            // The state is captured at bind time and the click handler below switches on this
            // copy, so after a tap the row has to rebind before a second tap acts on the new
            // state.
            final int infoState = dlApkInfo.getState();
            Log.e("pengxiongweiwei", "infoState====" + infoState);


            /**
             *  初始化进入界面时，(1)等待下载，(2)下载，(3)暂停，(4)安装
             */

            switch (infoState) {
                // Labels name the next action: waiting shows 等待下载 (waiting to download),
                // downloading shows 暂停 (pause), paused shows 继续 (continue) and completed shows 安装
                // (install). Any other state leaves the label's text and style as they were.
                case MultiTaskDownloader.WAITING:
                    txStatus.setBackground(context.getResources().getDrawable(R.drawable.download_status_suspend_bg));
                    txStatus.setText("等待下载");
                    txStatus.setTextColor(context.getResources().getColor(R.color.common_colorWhite));
                    break;
                case MultiTaskDownloader.DOWNLOADING:
                    txStatus.setBackground(context.getResources().getDrawable(R.drawable.download_status_hollow_bg));
                    txStatus.setText("暂停");
                    txStatus.setTextColor(context.getResources().getColor(R.color.common_color_sky_blule));
                    break;
                case MultiTaskDownloader.PAUSED:
                    txStatus.setBackground(context.getResources().getDrawable(R.drawable.download_status_suspend_bg));
                    txStatus.setText("继续");
                    txStatus.setTextColor(context.getResources().getColor(R.color.common_colorWhite));
                    break;
                case MultiTaskDownloader.COMPLETED:
                    txStatus.setBackground(context.getResources().getDrawable(R.drawable.download_status_suspend_bg));
                    txStatus.setText("安装");
                    txStatus.setTextColor(context.getResources().getColor(R.color.common_colorWhite));
                    break;
            }
            /**
             *  防止快速重复点击：两次点击的间隔时间不应小于1.5s
             */
            txStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tap only acts when isNotFastClick returns true; otherwise it only shows the
                    // toast.
                    if (AntiShakeClickUtils.INSTANCE.isNotFastClick()) {
                        switch (infoState) {

                            // Downloading to paused: the label switches to 继续 at once, then
                            // MainActivity is told and MultiTaskDownloader pauses the task before
                            // all rows redraw.
                            case MultiTaskDownloader.DOWNLOADING:
                                Log.e("pengxiongweiwei", "infoState//" + infoState);
                                //下载状态改为 暂停状态
                                txStatus.setBackground(context.getResources().getDrawable(R.drawable.download_status_hollow_bg));
                                txStatus.setText("继续");
                                txStatus.setTextColor(context.getResources().getColor(R.color.common_colorWhite));


                                Message suspendMessage = Message.obtain();
                                suspendMessage.what = ConstantValue.Companion.getSuspendDownloadMessage();
                                suspendMessage.obj = dlApkInfo.getDownloadId();
                                MainActivity.Companion.getHandle().sendMessage(suspendMessage);


                                MultiTaskDownloader.pauseTask(dlApkInfo);

                                notifyDataSetChanged();
                                break;
                            // Paused to downloading: the pause steps in reverse, with the continue
                            // code sent and the task resumed through MultiTaskDownloader.download.
                            case MultiTaskDownloader.PAUSED:
                                Log.e("pengxiongweiwei", "infoState/////" + infoState);
                                //暂停状态改为 下载状态
                                txStatus.setBackground(context.getResources().getDrawable(R.drawable.download_status_suspend_bg));
                                txStatus.setText("暂停");
                                txStatus.setTextColor(context.getResources().getColor(R.color.common_color_sky_blule));

                                Message continueMessage = Message.obtain();
                                continueMessage.what = ConstantValue.Companion.getContinueDownloadMessage();
                                continueMessage.obj = dlApkInfo.getDownloadId();
                                MainActivity.Companion.getHandle().sendMessage(continueMessage);


                                MultiTaskDownloader.download(dlApkInfo, context, true);
                                notifyDataSetChanged();
                                break;
                            // A waiting task is started the same way a paused one is resumed, with
                            // the same continue message code.
                            case MultiTaskDownloader.WAITING:
                                Log.e("pengxiongweiwei", "infoState/////" + infoState);
                                //下载未启动状态改为 下载状态
                                txStatus.setBackground(context.getResources().getDrawable(R.drawable.download_status_suspend_bg));
                                txStatus.setText("暂停");
                                txStatus.setTextColor(context.getResources().getColor(R.color.common_color_sky_blule));
                                Message startMessage = Message.obtain();
                                startMessage.what = ConstantValue.Companion.getContinueDownloadMessage();
                                startMessage.obj = dlApkInfo.getDownloadId();
                                MainActivity.Companion.getHandle().sendMessage(startMessage);


                                MultiTaskDownloader.download(dlApkInfo, context, true);
                                notifyDataSetChanged();
                                break;
                            // The install file path is derived exactly as in the delete action,
                            // from the URL's last segment in the cache directory; no message or
                            // redraw follows.
                            case MultiTaskDownloader.COMPLETED:
                                //安装
                                String apkUrl = dlApkInfo.getDownloadApkUrl();
                                String apkFilePathName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1, apkUrl.length());
                                final File apkFile = new File(FileUtils.getCacheFile(context), apkFilePathName);
                                DownInstallManager.installApk(context, apkFile);
                                break;
                        }
                    }else {
                        Toast.makeText(context,"2次点击的间隔时间不应小于1.5s",Toast.LENGTH_LONG).show();
                    }




                }
            });
            ImageView imageView = itemView.findViewById(R.id.download_icon_url);

            // The placeholder shows until Glide delivers the icon.
            Glide.with(context)
                    .load(dlApkInfo.getDownloadIconUrl())
                    .placeholder(R.drawable.space_picture_icon)
                    .into(imageView);
        }


    }

    /**
     * Every row reports the same view type, the downloading-item layout id.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.fragment_downloading_item;
    }
}
