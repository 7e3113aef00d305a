// Stand-in for the image slider's transition names (see SliderViewAdapter).
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    FADETRANSFORMATION, SIMPLETRANSFORMATION
}
