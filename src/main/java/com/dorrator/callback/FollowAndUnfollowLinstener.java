/*
 * Groups nested follow callbacks; only the PK variant declares a method, which takes a type code.
 */
package com.dorrator.callback;

public interface FollowAndUnfollowLinstener {


    public  interface  PKFellowAndUnfollowLinstener{
           void onFellowChange(int type);
    }

    public  interface PSFollowAndUnfollowLinstener{

    }
}
