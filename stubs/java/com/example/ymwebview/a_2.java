/* Stand-in for the event listener of the chatbot web-view SDK (com.example.ymwebview; not served by any registry). */
package com.example.ymwebview;

public abstract class a_2 {
}
