/*
 * Shows an expandable list of header groups whose child rows are names with checkboxes, and
 * records which names are checked. Each child's name is looked up in a second map to get its id.
 * Checking adds the id and the name to two lists, unchecking removes them, and the public getters
 * return those lists. Child views are rebuilt on every bind with their check state taken from the
 * name list, so a name checked in one group also shows checked wherever it appears.
 */
package com.zenderia.infinity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zenderia.infinity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OraListAdapter extends BaseExpandableListAdapter {
    private Context _context;
    private ArrayList<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String , ArrayList<String>> _listDataChild;

    /**
     * Maps a child name to its id; a name missing from the map puts null into the id list.
     */
    private HashMap<String , String> ListCommercialId;

    private String groupText;
    private GroupViewHolder groupViewHolder;
    private ChildViewHolder childViewHolder;
    private String childText;

    /**
     * Both lists are updated together on each check change, and remove takes away the first equal
     * entry.
     */
    ArrayList<String> selectedIds =  new ArrayList<>();;
    ArrayList<String> selectedNames =  new ArrayList<>();;

    public OraListAdapter(Context context, ArrayList<String> listDataHeader,
                          HashMap<String , ArrayList<String>> listChildData,HashMap<String , String> ListCommercialId) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this.ListCommercialId=ListCommercialId;
    }

    /* for child item*/
    @Override
    public String getChild(int groupPosition, int childPosititon) {
        // The header title is the key into the child map. A group with no entry throws here, while
        // getChildrenCount returns 0 for it.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        LayoutInflater infalInflater = (LayoutInflater) this._context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The child view is inflated fresh on every call and convertView is ignored. Its check
        // state is restored from the selection lists, which keep their entries when the view
        // is rebuilt.
        convertView = infalInflater.inflate(R.layout.expand_list_item, null);

        childViewHolder = new ChildViewHolder();
        childViewHolder.labelText = (TextView) convertView.findViewById(R.id.lblListItem);
        childViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);

        convertView.setTag(R.layout.expand_list_item, childViewHolder);

        childViewHolder.labelText.setText(getChild(groupPosition, childPosition));
        // The check state is set before this fresh view has a listener, so restoring it does not
        // add or remove anything.
        childViewHolder.checkBox.setChecked(selectedNames.contains(getChild(groupPosition, childPosition)));

        childViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Example: checking "Promo A" with id "12" appends "12" and "Promo A"; unchecking
                // it removes the first "12" and the first "Promo A".
                if (isChecked) {
                    selectedIds.add(ListCommercialId.get(getChild(groupPosition,childPosition)));
                    selectedNames.add(getChild(groupPosition,childPosition));

                } else{
                    selectedIds.remove(ListCommercialId.get(getChild(groupPosition,childPosition)));
                    selectedNames.remove(getChild(groupPosition,childPosition));
                }
            }
        });


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // When a header has no entry, get returns null and size() throws; the catch then reports 0
        // children.
        try{
            return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
        }catch (Exception e) {
            return 0;
        }


    }

    /* for parent item*/
    @Override
    public String getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        groupText="s";

        // Group views are recycled through the tag, unlike child views.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_group, null);

            groupViewHolder = new GroupViewHolder();
            groupViewHolder.headerText = (TextView) convertView.findViewById(R.id.lblListHeader);

            convertView.setTag(groupViewHolder);
        }
        else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }


        groupViewHolder.headerText.setText(_listDataHeader.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns the adapter's own list, so later checks change what the caller holds.
     */
    public List<String> getSelecteditems(){
        return selectedIds;
    }

    public List<String> getSelectedItemNames(){
        return selectedNames;
    }

    public final class GroupViewHolder {

        TextView headerText;

    }

    public final class ChildViewHolder {
        TextView labelText;
        CheckBox checkBox;

    }
}
