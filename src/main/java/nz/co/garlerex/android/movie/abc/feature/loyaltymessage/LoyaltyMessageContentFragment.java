package nz.co.garlerex.android.movie.abc.feature.loyaltymessage;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.MarkMessageAsReadNotification;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;
import nz.co.garlerex.android.movie.abc.ui.utils.RotationManager;

import org.joda.time.DateTime;
import com.google.inject.Inject;
import unnamed.LoyaltyMessage;
import org.joda.time.ReadableInstant;
import com.squareup.otto.Subscribe;

/**
 * Lists loyalty messages with unread ones in bold. It registers itself with the singleton
 * controller so that new loyalty data rebuilds the list.
 */
public class LoyaltyMessageContentFragment extends VistaContentFragment {

    public static final String TAG = "LoyaltyMessageContentFragment";

    @Inject
    public LoyaltyMessageController mController;
    @Inject
    public BusInterface mBus;
    @Inject
    public RotationManager mRotationManager;
    @Inject
    public ITitleManager titleManager;

    private void setTitleTextAndDate(View view, LoyaltyMessage item) {
        TextView messageTextView = (TextView)view.findViewById(R.id.listitem_loyalty_message_text);
        messageTextView.setText(item.MessageText);
        TextView messageSubjectView = (TextView)view.findViewById(R.id.listitem_loyalty_message_title);
        messageSubjectView.setText(item.MessageSubject);
        TextView messageDateView = (TextView)view.findViewById(R.id.listitem_loyalty_message_date_received);

        final ReadableInstant messageCreationDate = item.MessageCreationDate;
        if (messageCreationDate != null) {
            // With DAY_IN_MILLIS as the minimum resolution, the date reads as whole days relative
            // to now, such as "Yesterday" or "3 days ago".
            messageDateView.setText(DateUtils.getRelativeTimeSpanString(messageCreationDate.getMillis(),
                    new DateTime().getMillis(), DateUtils.DAY_IN_MILLIS, 0));
        }

        // A message without a read date counts as unread.
        if (item.MessageReadDate == null) {
            messageSubjectView.setTypeface(null, Typeface.BOLD);
            messageTextView.setTypeface(null, Typeface.BOLD);
            messageDateView.setTypeface(null, Typeface.BOLD);
        } else {
            // Recycled views may still be bold from an unread message
            messageSubjectView.setTypeface(null, Typeface.NORMAL);
            messageTextView.setTypeface(null, Typeface.NORMAL);
            messageDateView.setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRotationManager.setRequestedOrientationFromSettings(getActivity());
        return inflater.inflate(R.layout.fragment_loyalty_message, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the controller's reference so later loyalty data emissions do not call
        // refreshMessageList, which needs getView(), after the view is gone.
        mController.clearLoyaltyMessageContentFragment();
    }

    @Subscribe
    public void onMarkMessageAsReadNotification(MarkMessageAsReadNotification notification) {
        refreshMessageList(); // To display message as "read"
    }

    @Override
    public void onResume() {
        super.onResume();
        titleManager.displayTitle(R.string.menu_heading_messages);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The list is built before registering, and later data updates rebuild it through the
        // controller.
        refreshMessageList();
        mController.setLoyaltyMessageContentFragment(this);
    }

    public void refreshMessageList() {
        LoyaltyMessage[] loyaltyMessages = mController.getMessages();

        // The value is null until the controller has received loyalty data. An empty array makes
        // the list show the empty view.
        if (loyaltyMessages == null) {
            loyaltyMessages = new LoyaltyMessage[0];
        }

        // Resource id 0 is passed because getView inflates its own row layout.
        final ArrayAdapter adapter = new ArrayAdapter<LoyaltyMessage>(getActivity(), 0, loyaltyMessages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are reused, so setTitleTextAndDate must set every field it touches,
                // including the typeface.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_loyalty_message, parent, false);
                }
                LoyaltyMessage item = getItem(position);
                setTitleTextAndDate(convertView, item);

                return convertView;
            }
        };

        // Only valid while the view exists, from onViewCreated until onDestroyView.
        ListView listView = (ListView)getView().findViewById(android.R.id.list);

        listView.setEmptyView(getView().findViewById(R.id.loyalty_messages_empty_view));
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mController.showResponseChooser((LoyaltyMessage)adapter.getItem(position));
            }
        });
    }
}
