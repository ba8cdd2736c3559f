/*
 * Binds NewsArticleItem entries to rows showing a thumbnail, title and preview, reusing recycled
 * rows through a NewsContentHolder stored in each row's tag. Thumbnails load asynchronously
 * through WebImageView unless the item carries the UNKNOWN_THUMBNAIL marker, in which case the
 * image view is hidden. Tapping a row logs an ARTICLE_VIEW Flurry event with the article's stats
 * id and opens StoryDetailsDialog on the article URL.
 */
package com.dranetor.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dranetor.R;
import com.dranetor.dialogs.StoryDetailsDialog;
import com.dranetor.layout.model.NewsArticleItem;
import com.flurry.android.FlurryAgent;
import com.github.droidfu.widgets.WebImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsContentAdapter extends ArrayAdapter<NewsArticleItem>
{
    
    private final Context context;
    /**
     * Replaced by the constructor's list object, so later changes the caller makes to that list
     * show up in getCount and getItem.
     */
    private List<NewsArticleItem> items = new ArrayList<NewsArticleItem>();
    private final int textViewResourceId;

    /**
     * textViewResourceId is the row layout that getView inflates.
     */
    public NewsContentAdapter(Context context, int resource,int textViewResourceId, List<NewsArticleItem> objects)
    {
	super(context,resource, textViewResourceId, objects);
	this.context = context;
	this.textViewResourceId = textViewResourceId;
	this.items = objects;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }
    
    @Override
    public NewsArticleItem getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Row ids equal positions and are not tied to the articles.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Inflation and view lookups happen only for a new row; a recycled row brings the holder
        // it was given when first inflated.
        if (convertView == null)
        {
            convertView = View.inflate(context, textViewResourceId, null);            
            NewsContentHolder holder = new NewsContentHolder();
            holder.iconNews = (WebImageView) convertView.findViewById(R.id.newsImage);
            holder.newsTextTextView = (TextView) convertView.findViewById(R.id.newsText);
            holder.newsTitleTextView = (TextView) convertView.findViewById(R.id.newsTitle);
            convertView.setTag(holder);
        }
        NewsContentHolder holder = (NewsContentHolder) convertView.getTag();
        WebImageView iconNews = holder.iconNews;
        
        String imageUrl = this.getItem(position).getThumbnail();
        // The thumbnail must be non-null; the fixed UNKNOWN_THUMBNAIL value means there is no
        // image to fetch.
        if(!imageUrl.equals("UNKNOWN_THUMBNAIL"))
        {
        	//cancel loading image from previous cell
        	iconNews.reset();
        	//new image should be obtained from url
        	iconNews.setImageUrl(imageUrl);
        	//start new image loading process
        	iconNews.loadImage();
        	// Visibility is set back explicitly because a recycled row may have been hidden for an
        	// item without a thumbnail.
        	iconNews.setVisibility(View.VISIBLE);
        	
        }else
        {
        	// Hidden with GONE, so the text takes the space the image would have used.
        	iconNews.setVisibility(View.GONE);
        }
        TextView newsTitleTextView = holder.newsTitleTextView;
        newsTitleTextView.setText(this.getItem(position).getTitle());
        TextView newsTextTextView = holder.newsTextTextView;
        newsTextTextView.setText(this.getItem(position).getPreview());
        // A new listener is set on every bind, replacing the recycled row's old one, so a click
        // uses this bind's position.
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	// The Flurry parameter map holds a single "article ID" entry with the item's stats
            	// id.
            	Map<String, Long> map = new HashMap<String, Long>();
        		map.put("article ID", items.get(position).getStatsId());
        		FlurryAgent.logEvent("ARTICLE_VIEW", map);
                // The dialog is opened with the adapter's context, which must be able to host a
                // dialog.
                StoryDetailsDialog.getInstance().show(context,items.get(position).getUrl());
            }
        });
        return convertView;
    }
    
    /**
     * Caches the three child views so scrolling avoids repeated findViewById calls.
     */
    class NewsContentHolder
    {
        TextView newsTitleTextView;
        TextView newsTextTextView; 
        WebImageView iconNews;
    }
}
