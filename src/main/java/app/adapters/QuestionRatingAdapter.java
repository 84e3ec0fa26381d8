/*
 * Shows a list of questions, each with a rating bar, and keeps the chosen ratings in a map keyed
 * by list position that callers read through getRatings. Every position starts at 5.0 when the
 * adapter is built. Each bind restores the bar from that map before listening for changes.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderia.infinity.R;
import com.zenderia.infinity.models.wob.Question;

import java.util.List;
import java.util.TreeMap;

public class QuestionRatingAdapter extends RecyclerView.Adapter<QuestionRatingAdapter.QuestionViewHolder> {
    public List<Question> questions;
    Context context;
    String title = "";
    String label = "";
    /**
     * Maps position to rating; keys are sorted, so iteration follows question order.
     */
    TreeMap<Integer, Float> ratings = new TreeMap<>();

    public QuestionRatingAdapter(List<Question> addOnsForRechargeVASModelArrayList, Context mCtx) {
        this.questions = addOnsForRechargeVASModelArrayList;
        this.context = mCtx;

        // Defaults exist only for questions present at construction; rows added later have no
        // entry, and bind then shows 0.
        for (int i = 0; i < addOnsForRechargeVASModelArrayList.size(); i++) {
            ratings.put(i, 5.0f);
        }
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, final int position) {

        holder.questionView.setText(questions.get(position).getQuestion());
        // Detaching first stops setRating from firing a listener left from an earlier bind, which
        // would store this value under that row's old position.
        holder.ratingBar.setOnRatingBarChangeListener(null);
        Float rating = ratings.get(position);
        holder.ratingBar.setRating(rating != null ? rating : 0f);
        holder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Stores the bar's new value v under the position captured at bind time.
                QuestionRatingAdapter.this.ratings.put(position, v);
            }
        });
    }


    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wob_qestion_ansawer, viewGroup, false);
        return new QuestionViewHolder(view);
    }



    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Returns the live map, not a copy, so callers also see later edits.
     */
    public TreeMap<Integer, Float> getRatings() {
        return ratings;
    }


    @Override
    public int getItemCount() {
        return questions.size();
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder
    {
        private TextView questionView;

        private RatingBar ratingBar;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            questionView = itemView.findViewById(R.id.question);
            ratingBar = itemView.findViewById(R.id.r1);

        }
    }
}
