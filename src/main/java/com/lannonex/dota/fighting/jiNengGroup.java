/*
 * Fires a volley of JiNeng objects from one point. createJiNeng adds one more every time over 100
 * ms has passed, up to JiNengNr, and onDraw draws the ones that are still alive. The whole group
 * is marked dead, and the view's startMs is stamped, as soon as the last slot's JiNeng reports
 * die.
 */
package com.lannonex.dota.fighting;

import android.annotation.SuppressLint;
import android.graphics.Canvas;

import com.lannonex.dota.ui.FightingView;

/**
 * 
 * 技能
 */
public class jiNengGroup {
	FightingView gfather;
	private int count=0; 
	private int JiNengNr;
	private JiNeng JiNengs[]; 
	private float x,y;
	public int ID;
	public int skillID;
	public int direction;
	public int skillHP;
	public int skill_leaveHP;
	public boolean die = false;
	public float target_x,target_y;
	private int state;
	public long startMs;
	public jiNengGroup(FightingView father, int JiNengNr, float x, float y,int d,int id) {
		gfather = father;
		this.x = x;
		this.y = y;
	    this.ID=id;
		this.direction =d;
	    this.JiNengNr=JiNengNr;
	     // JiNengNr must be at least 1, because onDraw always reads slot JiNengNr-1.
	     JiNengs=new JiNeng[JiNengNr];
	    startMs=System.currentTimeMillis();
	}

	public void createJiNeng(){
		if(count<JiNengNr){
			if(is_change(100,startMs)){
				// target_x and target_y are read at spawn time, so the caller must set them before
				// the first onDraw call.
				JiNeng p=new JiNeng(gfather,x,y,direction,target_x,target_y,ID);
				JiNengs[count]=p;   
				JiNengs[count].direction=direction;
				JiNengs[count].pota_rotate();
				startMs=System.currentTimeMillis();
				count++;
			}
		}
	}
 
	public boolean is_change(int span, Long startMs) {
		long Current_Ms = System.currentTimeMillis();
		return (Current_Ms - startMs) > (span);
	}
	 @SuppressLint("WrongCall")
	public void onDraw(Canvas canvas) {
		 
	     // Only the last JiNeng's state ends the group, even if earlier ones are still running.
	     // Because this check runs on every call, the view's startMs is stamped again on each call
	     // after the group has died.
	     if(JiNengs[JiNengNr-1]!=null){
	    	 if(JiNengs[JiNengNr-1].die){
	    		 die=true; 
	     		gfather.startMs=System.currentTimeMillis();
	    	 }
	     }
		  if(!die){
			  createJiNeng();
			  for(int i=0;i<count;i++){  
				  if(!JiNengs[i].die) 
					  JiNengs[i].onDraw(canvas); 
			  }
		 }
	}
 
	public void Destroyed(){
		// Only the first count slots are filled, so the loop never reaches a null entry.
		for(int i=0;i<count;i++){  
			JiNengs[i].Destroyed();
		}
	}
}
