/* Stand-in for com.daasuu.bl.ArrowDirection of the BubbleLayout library (not served by any registry). */
package com.daasuu.bl;

public enum ArrowDirection {
    LEFT, RIGHT, TOP, BOTTOM
}
