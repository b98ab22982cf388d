/*
 * Steps damped motion: velocity gains the distance to the limit times the snap factor, position
 * advances by velocity times dt/1000, then friction scales velocity.
 */
package com.lannonex.dota.util;

public class SimpleDynamics extends Dynamics {
	private float mFrictionFactor;
	private float mSnapToFactor;

	public SimpleDynamics(float frictionFactor,float snapToFactor){
		mFrictionFactor=frictionFactor;
		mSnapToFactor=snapToFactor;
	}
	@Override
	protected void onUpdate(int dt) {
		mVelocity+=getDistanceToLimit()*mSnapToFactor;
		mPosition+=mVelocity*dt/(float)1000;
		mVelocity*=mFrictionFactor;
			
	}

}
