// What the PayU checkout's CVV help tooltip shows (package info, which the PayU UI names; not in the tree).
package info;

public class CvvHelpInfo {
    private final String title;
    private final String content;
    private final Integer imageRes;

    public CvvHelpInfo(String title, String content, Integer imageRes) {
        this.title = title;
        this.content = content;
        this.imageRes = imageRes;
    }

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public Integer getImageRes() { return imageRes; }
}
