/*
 * Callback asking the listener to play the video of the given square info bean.
 */
package com.dorrator.callback;

import com.dorrator.bean.plaza.SquareInfoBean;

public interface PlayVideoLinstener {
       void onPlayVideo(SquareInfoBean squareInfoBean);
}
