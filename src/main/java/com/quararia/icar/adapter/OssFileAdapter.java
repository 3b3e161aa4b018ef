/*
 * Shows a grid of stored files as square thumbnails, three across the screen. bindHolder loads
 * pictures for entries of type 0, sizes each cell, and opens an image browser on tap. A long press
 * shows one action sheet, shared by all rows, to save the picture to the gallery or delete the
 * entry. Saving downloads a bitmap with Glide, writes it on an IO thread and shows a toast on the
 * main thread; destroy disposes the latest such subscription, so it belongs in the host's
 * teardown.
 */
package com.quararia.icar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.quararia.icar.R;
import com.quararia.icar.listener.OnItemDeleteListener;
import com.quararia.icar.model.OssFile;
import com.quararia.icar.ui.ImageBrowserActivity;
import com.quararia.icar.util.FileUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OssFileAdapter extends RecyclerViewWithNoDataAdapter<OssFile> {


    /**
     * The order of these entries fixes the indexes handled in onOperItemClick: 0 saves and 1
     * deletes.
     */
    private static String[] stringItems = {"保存到相册", "删除"};
    Context mContext;
    /**
     * Holds only the most recent save subscription; each save replaces it.
     */
    Disposable mDisposable;
    private ActionSheetDialog actionSheetDialog;
    private OnItemDeleteListener onItemDeleteListener;

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oss_pic, parent, false);
        // One dialog is created with the first row and reused by every row; each long press
        // installs a new item listener on it.
        if (actionSheetDialog == null) {
            actionSheetDialog = new ActionSheetDialog(mContext, stringItems, null);
        }
        return new ViewHolder(view);
    }

    @Override
    public void bindHolder(final RecyclerView.ViewHolder holder, final int position, List<OssFile> data) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Only type 0 entries get a picture. For any other type the pending Glide request is
        // cleared and the drawable emptied, so a recycled cell does not keep an earlier row's
        // image.
        if (data.get(position).getOssType() == 0) {
            Glide.with(holder.itemView.getContext()).load(data.get(position).getOssUrl()).into(viewHolder.iv);
        } else {
            Glide.with(holder.itemView.getContext()).clear(viewHolder.iv);
            viewHolder.iv.setImageDrawable(null);
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewHolder.iv.getLayoutParams();
        // Three equal cells across the screen after subtracting 6 pixels. On a screen 1080 pixels
        // wide, (1080 - 6) / 3 gives 358 for both the width and the height.
        layoutParams.width = layoutParams.height = (int) (float) ((Tool.getScreenWidth(mContext) - 6) / 3);
        viewHolder.iv.setLayoutParams(layoutParams);

        viewHolder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(((ViewHolder) viewHolder).itemView.getContext(), ImageBrowserActivity.class);
                // The browser receives the URL of every entry plus the tapped index, so it can
                // page through the whole list.
                List<String> urls = new ArrayList<>();
                for (OssFile ossFile : data) {
                    urls.add(ossFile.getOssUrl());
                }
                intent.putExtra("index", position);
                Rect bounds = new Rect();
                view.getGlobalVisibleRect(bounds);
                // The thumbnail's on-screen rectangle is passed as source bounds, and the default
                // activity animation is turned off after starting; the cast requires the view to
                // sit in an Activity.
                intent.setSourceBounds(bounds);
                intent.putStringArrayListExtra("urls", (ArrayList<String>) urls);
                view.getContext().startActivity(intent);
                ((Activity) view.getContext()).overridePendingTransition(0, 0);
            }
        });

        //长按弹出保存/删除菜单
        viewHolder.iv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The listener is replaced on each long press so the menu acts on the pressed
                // row's position.
                actionSheetDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int p, long id) {
                        switch (p) {
                            case 0:
                                Glide.with(mContext).asBitmap()
                                        .load(data.get(position).getOssUrl())
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                // The file write runs on an IO thread and the toast
                                                // on the main thread; every save uses the same file
                                                // name, "qrcode.JPEG".
                                                mDisposable = Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                                                    FileUtils.saveBitmap((Activity) mContext, resource, "qrcode.JPEG");
                                                    emitter.onNext(1);
                                                }).subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(integer -> {
                                                            ToastUtils.Tshort(mContext, "已保存到相册");
                                                        });

                                            }
                                        });
                                // hide runs right after the bitmap request starts, not after the
                                // save completes.
                                actionSheetDialog.hide();
                                break;
                            case 1:
                                if (onItemDeleteListener != null) {
                                    // The listener gets the entry's alarm ID before the row is
                                    // removed through the base class's removeItem.
                                    onItemDeleteListener.onDelete(data.get(position).getAlarmId());
                                }
                                actionSheetDialog.hide();
                                removeItem(position);
                                break;

                        }
                    }
                });
                actionSheetDialog.isTitleShow(false).show();
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    /**
     * Only the latest save subscription is disposed, since each save overwrites mDisposable.
     */
    public void destroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    @Override
    public int getEmptyImageRes() {
        return R.drawable.nomessage;
    }
}
