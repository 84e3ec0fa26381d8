package com.zenderia.infinity;

import com.zenderia.infinity.activities.FaqTabActivity;

/**
 * Phone FAQ screen: lists the FAQs, filtered by the optional "Search_txt" extra, as the tablet screen does.
 */
public class Faq extends FaqTabActivity {
}
