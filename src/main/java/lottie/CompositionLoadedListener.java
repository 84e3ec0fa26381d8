/*
 * Callback that receives a loaded LottieComposition.
 */
package lottie;

import com.airbnb.lottie.LottieComposition;

public interface CompositionLoadedListener {
  void onCompositionLoaded(LottieComposition composition);
}
