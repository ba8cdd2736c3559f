package com.dranetor.layout.model.util.timertasks;

import java.util.TimerTask;

/**
 * UpdateTimerTask basic class. From this class all other UpdateTimerTasks must
 * be derived.
 * 
 * 
 */
public abstract class ProtoUpdateTimerTask extends TimerTask {

}
