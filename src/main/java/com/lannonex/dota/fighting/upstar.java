/*
 * Emits up to StarNr Buffer_star effects from one point, spawning a new one every time over 10 ms
 * has passed. onDraw draws the effects that are still alive. The group marks itself dead once the
 * last one dies.
 */
package com.lannonex.dota.fighting;

import android.graphics.Canvas;

import com.lannonex.dota.ui.FightingView;

/**
 * 
 * 技能
 */
public class upstar {
	FightingView gfather;
	Buffer_star[] Buffer_stars;  
	private int count=0; 
	private int StarNr; 
	private float x,y;
	public int skillID;
	public int direction;
	public int skillHP;
	public int skill_leaveHP;
	public boolean die = false;
	public float target_x,target_y;
	public long startMs;
	public upstar(FightingView father, int upstarNr, float x, float y,int d) {
		gfather = father;
		this.x = x;
		this.y = y;
	 
		this.direction =d;
		this.StarNr= upstarNr;
		// Math.max keeps a negative count from failing here, but onDraw indexes StarNr-1, so it
		// needs StarNr of at least 1.
		Buffer_stars=new Buffer_star[Math.max(StarNr,0)];
	 
		startMs=System.currentTimeMillis();
	}

	public void createJiNeng(){
		if(count<StarNr){
			if(is_change(10,startMs)){
				Buffer_star b=new Buffer_star(gfather,x,y);
				Buffer_stars[count]=b;   
				startMs=System.currentTimeMillis();
				count++;
			}
		}
	}
 
	public boolean is_change(int span, Long startMs) {
 
		long Current_Ms = System.currentTimeMillis();
		return (Current_Ms - startMs) > (span);
	}
	 
	public void onDraw(Canvas canvas) {
		 
	     // Until the last star has been spawned its slot is null, so the group cannot die early.
	     // Earlier stars that die are simply skipped in the draw loop.
	     if(Buffer_stars[StarNr-1]!=null){
	    	 if(Buffer_stars[StarNr-1].die)
	    	 die=true; 
	     }
		  if(!die){
			  createJiNeng();
			  for(int i=0;i<count;i++){  
				  if(!Buffer_stars[i].die) 
				  Buffer_stars[i].onDraw(canvas); 
			  }
		 }
	}
}
