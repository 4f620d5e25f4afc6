/*
 * Binds a list of SortModel entries to rows, showing each entry's name and, when it has one, a
 * head picture loaded from the server. For each row, getView puts the entry's name, id, selection
 * value and position into a one-map list. It passes that list, with the row's layout and selection
 * icon, to the registered InStudent, which attaches the row's click and selection behaviour. A
 * setter must be called before the list is first drawn, because getView calls the listener on
 * every row.
 */
package com.example.a11860_000.myschool.Adapter.StudentUnions;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.a11860_000.myschool.Feng.ClubStudentUnion.SortModel;
import com.example.a11860_000.myschool.Interface.StudentUnions.InStudent;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.RoundImageView;
import com.example.a11860_000.myschool.StudentUnion.club.ClubFragment;
import com.example.a11860_000.myschool.StudentUnion.club.ClubFragmentActivity;
import com.example.a11860_000.myschool.StudentUnion.student.StudentFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentUnionsAdapter extends BaseAdapter{
    /**
     * Assigned directly in the constructor, so getCount and getView read the caller's list and see
     * its later changes after notifyDataSetChanged.
     */
    List<SortModel> namesList ;
    Context context;
    /**
     * One listener shared by every row. Whichever of the three setters ran last decides which one
     * it is.
     */
    InStudent mInStudent ;
    public StudentUnionsAdapter(Context context, List<SortModel> namesList) {
        this.context = context;
        this.namesList = namesList;
    }

    @Override
    public int getCount() {
        return namesList.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed, so callers must use the position to index their own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call. With a null parent, the layout's root layout
        // parameters are not applied.
        View v = LayoutInflater.from(context).inflate(R.layout.student_unions_item, null);
        RoundImageView mRoundImageView = (RoundImageView) v.findViewById(R.id.studentUnions_imageview_id);
        LinearLayout mAllLL = (LinearLayout) v.findViewById(R.id.AllLL_id);
        TextView mName = (TextView) v.findViewById(R.id.studentUnions_name);
        ImageView mIselect = (ImageView) v.findViewById(R.id.studentUnions_iselect);
        SortModel dateBean = namesList.get(position);
        String username = dateBean.getName();
        String head_pic =dateBean.getTu();
        mName.setText(username);
        // The listener gets the values under the keys "Name", "Id", "Select" and "Position", so
        // renaming a key here changes what it finds.
        List<Map<String, Object>> mList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("Name", dateBean.getName());
        map.put("Id", dateBean.getId());
        map.put("Select", dateBean.getSelects());
        map.put("Position", position);
        mList.add(map);
        mInStudent.OnRadioButtonClick(mAllLL,mIselect,mList);
        Log.e("yh", head_pic);
        // A thumbnail given as an empty string or the literal text "null" is skipped. Any other
        // value is treated as a relative path and appended to the file server base before Glide
        // loads it.
        if (!(head_pic.equals("null")|head_pic.equals(""))) {
            head_pic  = "http://files.example"+head_pic;
            Glide.with(context).load(head_pic).asBitmap().into(mRoundImageView);
        }

        return v;
    }


    /**
     * Each setter takes a different concrete type that implements InStudent. All of them write the
     * same field.
     */
    public void setOnItemClick(StudentFragment mInStudent) {
        this.mInStudent = mInStudent;
    }
    public void setOnItemClickTwo(ClubFragment mInStudent) {
        this.mInStudent = mInStudent;
    }
    public void setOnItemClickTwos(ClubFragmentActivity mInStudent) {
        this.mInStudent = mInStudent;
    }
}
