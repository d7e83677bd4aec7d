/* Stand-in for TUIChat's message view holder (com.tencent.qcloud.tuikit.tuichat, classic UI), not served here. */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** A message row: its item view is the content frame, into which the message's own layout is inflated. */
public abstract class MessageContentHolder extends RecyclerView.ViewHolder {
    public FrameLayout msgContentFrame;

    public MessageContentHolder(View itemView) {
        super(itemView);
        msgContentFrame = (FrameLayout) itemView;
        LayoutInflater.from(itemView.getContext()).inflate(getVariableLayout(), msgContentFrame, true);
    }

    public abstract int getVariableLayout();

    public abstract void layoutVariableViews(TUIMessageBean msg, int position);

    /** Binds the message to the row. */
    public void layoutViews(TUIMessageBean msg, int position) {
        layoutVariableViews(msg, position);
    }
}
