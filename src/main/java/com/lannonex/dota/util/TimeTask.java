/*
 * Tracks one interval by polling: the first updateTimeRunning call after a reset records the
 * start, and once more than duringTime milliseconds have passed the task resets and increments
 * time. isTimeOver holds only while time equals exactly 1. For 500 ms, calls at 0, 300 and 600 ms
 * record the start, count once, then expire and make isTimeOver true.
 */
package com.lannonex.dota.util;

/**
 * 时间类型监听器
 * 
 */
public class TimeTask {

	private long timeStart = 0;
	private long timeEnd = 0;
	private long duringTime;
	private int timeCount;
	private int duringTimesmall;
	private int type;
	private int time;
	public TimeTask(int _type,int _dur_time)
	{
		duringTime = _dur_time;
		type = _type;
	}
	public TimeTask(long _dur_time)
	{
		duringTime = _dur_time;
	}
	
	public int getType(){
		return type;
	}

	public long getLongTime(){
		return duringTime;
	}

	public void setTime(int _time){
		time = _time;
	}

	public long getTimeStart(){
		return timeStart;
	}
	
	public int getduringTimesmall(){
		return duringTimesmall;
	}
	
	public long getTimeEnd(){
		return timeEnd;
	}

	
	public void setClear(){
		timeEnd = 0;
		timeStart = 0;
		timeCount = 0;
	}
	
	public void setDuringTime(long time){
		duringTime = time;
	}

	public void setEndTime(long time){
		timeEnd = time;
	}

	public void setStartTime(long time){
		timeStart = time;
	}

	
	public void updateTimeRunning() {
		if (timeCount == 0) 
		{
			timeEnd = timeStart = System.currentTimeMillis();
		}
		timeEnd = System.currentTimeMillis();
		if (timeEnd - timeStart > duringTime) {
			
			timeEnd = timeStart = 0;
			timeCount = 0;
			time++;
		} else {
			timeCount++;
			// timeCount only marks that timing has started, so it is capped rather than allowed to
			// grow.
			if (timeCount >= 1000)
				timeCount = 1000;
		}
	}
	
	public boolean isTimeOver(){
		if(time == 1){
			return true;
		}
		else{
			return false;
		}
	}

}
