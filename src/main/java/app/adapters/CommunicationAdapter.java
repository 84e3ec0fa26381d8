package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderia.infinity.R;
import com.zenderia.infinity.models.wobStatus.SMSSentToCustomer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Lists SMS messages, each with its creation date shown as dd-MM-yyyy.
 */
public class CommunicationAdapter extends RecyclerView.Adapter<CommunicationAdapter.CommunicationViewHolder> {

        public Context context;
        public ArrayList<SMSSentToCustomer> smsList;

        public CommunicationAdapter(Context context, ArrayList<SMSSentToCustomer> items) {
            this.smsList = items;
            this.context = context;
        }

        @Override
        public CommunicationAdapter.CommunicationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.communication_item, parent, false);
            return new CommunicationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CommunicationViewHolder holder, int position) {
            SMSSentToCustomer item = smsList.get(position);
            holder.bind(item, position);
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return smsList.size();
        }

        public class CommunicationViewHolder extends RecyclerView.ViewHolder {
            public TextView dateText;
            public TextView messageText;
            public SMSSentToCustomer  sms;

            public CommunicationViewHolder(View v) {
                super(v);
                dateText = (TextView) v.findViewById(R.id.communication_date);
                messageText = (TextView) v.findViewById(R.id.communication_msg);
            }

            public void bind(SMSSentToCustomer model, int position) {
                sms = model;

                // The parser pattern matches the text layout of Date.toString(). The parser uses
                // English names as Date.toString() does, the formatter the default locale; both use
                // the default time zone, and they are created anew on every bind.
                SimpleDateFormat PARSER_SDF_DEFAULT = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US);
                SimpleDateFormat FORMATTER_SDF_DDMMYYYY = new SimpleDateFormat("dd-MM-yyyy");


                try {
                    // createdOn is turned into text and parsed again. If that text does not follow
                    // the pattern above, or createdOn is null, dateText is left empty.
                    Date date = PARSER_SDF_DEFAULT.parse(model.getCreatedOn().toString());
                    dateText.setText(FORMATTER_SDF_DDMMYYYY.format(date));
                } catch (Exception e) {
                    dateText.setText("");
                    e.printStackTrace();
                }

                messageText.setText(model.getSMSText());
            }
        }
    }
