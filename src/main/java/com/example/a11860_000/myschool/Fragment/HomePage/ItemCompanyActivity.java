/*
 * Activity that only hosts ItemInformFragment: it inflates a layout with a container and puts the
 * fragment into it when the activity is created.
 */
package com.example.a11860_000.myschool.Fragment.HomePage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.a11860_000.myschool.Fragment.HomePage.StudentUnion.ItemInformFragment;
import com.example.a11860_000.myschool.R;

/**
 * 互评：对企业投诉。ItemInformFragment 读取 MutualFragment 写入的 company_id / id
 */
public class ItemCompanyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_company);
        // replace removes whatever fragment is in the container before adding a new
        // ItemInformFragment; commit schedules the change rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.itemCompany_frameLayout_id, new ItemInformFragment()).commit();
    }
}
