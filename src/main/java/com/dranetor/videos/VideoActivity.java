/*
 * Lists the videos of one submenu entry. Other classes reach the activity through the static
 * instance and stateHandler. A message's what value is taken as the submenu index, the stored
 * adapter generation is set to -1, and onResume(int) runs again. onResume(int) creates the
 * VideoAdapter once and returns early when the inherited generation and sport checks both hold.
 * Otherwise it maps the submenu index to a video group for the favorite sport and fills the
 * adapter with that group's videos. shareVideo is called by the adapter's share buttons.
 */
package com.dranetor.videos;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dranetor.R;
import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.layout.AbstractActivity;
import com.dranetor.layout.model.DataModel;
import com.dranetor.layout.model.Video;
import com.dranetor.layout.model.VideoGroup;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends AbstractActivity {
    private static final String TAG = "acc.VideoActivity";
    private static VideoActivity instance;
    public static int BRIGHTCOVE_REQUEST = 1;
    public static String BRIGHTCOVE_ID = "brightcoveId";
    private ListView videos;
    BaseAdapter adapter;
    /**
     * Starts at -1, which matches no loop index, so the list stays empty until a message supplies
     * a submenu index.
     */
    private int subMenuId = -1;

    public static void setInstance(VideoActivity instance) {
        VideoActivity.instance = instance;
    }
    
    public static VideoActivity getInstance(){
        return instance;
    }

    private final Handler stateHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive before onCreate has set the instance are ignored.
            if(VideoActivity.instance != null){
                VideoActivity.instance.setAdapterGeneration(-1);
                // Runs the resume logic directly with msg.what as the new submenu index, outside
                // the normal lifecycle.
                VideoActivity.instance.onResume(msg.what);        
            }
        }
    };

    public Handler getStateHandler(){
        return stateHandler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.videos_list);

        videos = (ListView) findViewById(R.id.videos_list);
    }

    @Override
    public void onResume() {
        // The lifecycle resume reuses the last submenu index chosen.
        onResume(subMenuId);
    }

    protected void onResume(int subMenuId) {
        super.onResume();
        this.subMenuId = subMenuId;
        DataModel dataModel = DataModel.getInstance();
        // Created only once and kept; later resumes only swap its list.
        if (adapter == null) {
            adapter = new VideoAdapter(this);
            videos.setAdapter(adapter);
        }
        
        // When both checks hold, the adapter keeps its current list and nothing is reloaded.
        if (sameAsOldAdapterGeneration(dataModel.getVideoGenerationNumber()) && sameAsOldSport()) {
            return;
        }

        List<VideoGroup> groups = DataModel.getInstance().getVideoGroups();
        
        //Scan through VideoGroups to find the video grouping that matches the
        //menu choice the user selected.
        for (int i= 0; i <= groups.size(); i++) {
            if (i == subMenuId) {
                List<Video> videosList = new ArrayList<Video>();
                System.out.println("subMenuId = " + subMenuId);
                int numberGroup = 0;

                // Men's basketball skips group 3: index 4 maps to group 3 and index 2 to group 2,
                // while index 3 leaves numberGroup at 0.
                if(ApplicationConfiguration.MEN_S_BASKETBALL
                        .equalsIgnoreCase(ApplicationConfiguration.getInstance().getFavoriteSportName())) {
                    if(i < 3){
                        numberGroup = i;
                    }else if(i > 3){
                        numberGroup = i - 1;
                    }
                }
                // Women's basketball uses the index as is; football maps 0 to 0 and any higher
                // index n to n-1, so index 2 reads group 1. Any other sport reads group 0.
                if(ApplicationConfiguration.WOMEN_S_BASKETBALL
                        .equalsIgnoreCase(ApplicationConfiguration.getInstance().getFavoriteSportName())) {
                    numberGroup = i;
                }else if(ApplicationConfiguration.FOOTBALL
                        .equalsIgnoreCase(ApplicationConfiguration.getInstance().getFavoriteSportName())){
                    if(i == 0){
                        numberGroup = i;
                    }else{
                        numberGroup = i - 1;
                    }
                }
                System.out.println("numberGroup = " + numberGroup);
                System.out.println("group type = " + groups.get(numberGroup).getTitle());
                videosList = dataModel.getVideoByParentVideoGroupId(groups.get(numberGroup).getId());

                ((VideoAdapter) adapter).setVideosList(videosList);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
    
    public void shareVideo(String name, String caption, String url, String imageUrl){
        
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        
        // EXTRA_TEXT carries name and URL together for generic share targets; the other extras
        // carry the fields one by one.
        i.putExtra(Intent.EXTRA_TEXT, name + " " + url);
        i.putExtra("title", name);
        i.putExtra("message", caption); 
        i.putExtra("videoUrl", url); 
        i.putExtra("imageUrl", imageUrl);

        // Started through the static instance, with a chooser so the user picks the target app.
        getInstance().startActivity(Intent.createChooser(i, "Share via"));
        
    }

}
