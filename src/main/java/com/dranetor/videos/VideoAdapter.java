/*
 * Feeds VideoActivity's list from a list of Video objects supplied through setVideosList. Each row
 * shows a thumbnail, the date and the title, and inflates its layout once, caching its views in a
 * FeatureVideoHolder stored as the view's tag. Binding sets two listeners: the share button calls
 * VideoActivity.shareVideo, and a row click starts BrightcoveActivity for a result with the
 * video's Brightcove id and details. Both listeners reach VideoActivity through its static
 * instance.
 */
package com.dranetor.videos;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dranetor.R;
import com.dranetor.layout.model.Video;
import com.github.droidfu.widgets.WebImageView;

import java.util.List;

public class VideoAdapter extends BaseAdapter {
    private final Context context;
    private List<Video> videosList;

    public VideoAdapter(Context context) {
        super();

        this.context = context;
    }
    

    public int getCount() {
        // A list that was never set counts as empty, so the ListView shows no rows.
        return videosList != null ? videosList.size() : 0;
    }

    public Video getItem(int position) {
        // Returns null rather than throwing when the list is unset or the position is past its
        // end.
        return videosList != null && videosList.size() > position ? videosList.get(position) : null;
    }

    public long getItemId(int position) {
        // Uses the video's order value as the id, not its position; out-of-range positions give 0.
        return videosList != null && videosList.size() > position ? videosList.get(position).getOrder() : 0;
    }

    /**
     * Caches the row's child views so recycled rows skip the findViewById lookups.
     */
    class FeatureVideoHolder {
        WebImageView imageView;
        TextView topLine;
        TextView bottomLine;
        Button shareButton;
    }
    
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view = null;
        FeatureVideoHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.video_list_item, null);

            holder = new FeatureVideoHolder();
            holder.imageView = (WebImageView)view.findViewById(R.id.webView);
            holder.topLine =  (TextView)view.findViewById(R.id.topLine);
            holder.bottomLine =  (TextView)view.findViewById(R.id.bottomLine);
            holder.shareButton = (Button) view.findViewById(R.id.shareButton);
            view.setTag(holder);
        }
        else {
            view = convertView;
        }

        // Read from the tag in both branches, because a recycled view carries the holder set when
        // it was first inflated.
        holder = (FeatureVideoHolder) view.getTag();

        Video video = getItem(position);
        // Reset first, so a recycled row of a video without an icon shows no earlier thumbnail.
        holder.imageView.reset();
        if(video.getIcon()!=null){
            holder.imageView.setImageUrl(video.getIcon());
            holder.imageView.loadImage();
        }
        holder.topLine.setText(video.getDate());
        holder.bottomLine.setText(video.getTitle());
        
        // share button 
        holder.shareButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // The title is passed as both name and caption; the list is read at click
                        // time, so a list replaced after binding is the one read.
                        VideoActivity.getInstance().shareVideo(
                                videosList.get(position).getTitle(), 
                                videosList.get(position).getTitle(), 
                                videosList.get(position).getAndroid(), 
                                videosList.get(position).getIcon());
                    }
                });


        // on row click
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View v) {

                // show the Video
                final Intent intent = new Intent(
                        VideoActivity.getInstance(),
                        BrightcoveActivity.class);

                // The Brightcove id goes under VideoActivity.BRIGHTCOVE_ID; the other extras use
                // the same keys as shareVideo's intent.
                final String bcid = videosList.get(position).getBrightcoveId();
                intent.putExtra(VideoActivity.BRIGHTCOVE_ID, bcid);
                intent.putExtra("title", videosList.get(position).getTitle());
                intent.putExtra("message", videosList.get(position).getTitle());
                intent.putExtra("videoUrl", videosList.get(position).getAndroid());
                intent.putExtra("imageUrl", videosList.get(position).getIcon());
                
                // Started from VideoActivity with BRIGHTCOVE_REQUEST, so that activity receives
                // the result, not this adapter's context.
                VideoActivity.getInstance().startActivityForResult(intent, VideoActivity.BRIGHTCOVE_REQUEST);
            }
        };
        view.setOnClickListener(onClickListener);

        return view;
    }

    public void setVideosList(List<Video> videosList) {
        // Only stores the reference; callers must call notifyDataSetChanged for the ListView to
        // redraw, as VideoActivity does.
        this.videosList = videosList;

    }

    public List<Video> getVideosList() {
        return videosList;

    }
}
