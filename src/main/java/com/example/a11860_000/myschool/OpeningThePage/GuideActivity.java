/*
 * Shows three intro pages in a ViewPager and leaves for MainActivity when any page's button is
 * pressed. Each page is inflated on its own, its button looked up inside it, and the pages handed
 * to ViewPagerAdapter. All three buttons share one Intent and finish this activity, so Back does
 * not return to the guide.
 */
package com.example.a11860_000.myschool.OpeningThePage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.example.a11860_000.myschool.MainActivity;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {

    private ViewPager vpGuide;
    private LayoutInflater inflater;
    //引导页面XML
    private RelativeLayout guide1, guide2, guide3;
    private List<View> pagerList;
    private RadioGroup rgIndicator;
    private Button btnJumpOne, btnJumpTwo, jumpBtn;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //隐藏顶部ActionBar
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        super.onCreate(savedInstanceState);
        // Must come before findViewById, which searches this layout for vpGuide.
        setContentView(R.layout.activity_guide2);

        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorblue);

        vpGuide = (ViewPager)findViewById(R.id.vpGuide);
        // Built once and reused by all three buttons.
        intent = new Intent(GuideActivity.this, MainActivity.class);

        pagerList = new ArrayList<>();   //引导页列表（list集合里放的是引导页的控件）
        inflater = LayoutInflater.from(this);  //获取上下文的 layoutinflater

        //通过inflater将R.layout.guide_01参数布局解析成View类
        guide1 = (RelativeLayout)inflater.inflate(R.layout.guide_01, null);
        // Inflated without a parent so the adapter can add them to the ViewPager later.
        guide3 = (RelativeLayout)inflater.inflate(R.layout.guide_03, null);
        guide2 = (RelativeLayout)inflater.inflate(R.layout.guide_02, null);

        // Looked up inside each inflated page, not through the activity, because the pages are not
        // part of the content view.
        btnJumpOne = guide1.findViewById(R.id.btnJumpOne);//向导页第一页的跳过按钮
        btnJumpTwo = guide3.findViewById(R.id.btnJumpTwo);//向导页第二页的跳过按钮
        jumpBtn = guide2.findViewById(R.id.btnJump);//向导页第三页的跳过按钮

        //把上面的guide1、guide3、guide2加到了list里面
        pagerList.add(guide1);
        // List order sets page order: guide_01, then guide_03, then guide_02.
        pagerList.add(guide3);
        pagerList.add(guide2);


        ViewPagerAdapter adapter = new ViewPagerAdapter(pagerList);   //创建一个ViewPagerAdapter的适配器
        vpGuide.setAdapter(adapter);         //将适配器通过setAdapter使用

        btnJumpOne.setOnClickListener(new View.OnClickListener() {
            //如果这个按钮被点击，就说明我们已经看完了引导页，activity销毁
            @Override
            public void onClick (View v){

                // Calling finish() after starting MainActivity takes the guide off the back stack.
                startActivity(intent);
                GuideActivity.this.finish();
            }
        });

        btnJumpTwo.setOnClickListener(new View.OnClickListener() {
            //如果这个按钮被点击，就说明我们已经看完了引导页，activity销毁
            @Override
            public void onClick (View v){

                startActivity(intent);
                GuideActivity.this.finish();
            }
        });

        //跳转按钮
        jumpBtn.setOnClickListener(new View.OnClickListener() {
            //如果这个按钮被点击，就说明我们已经看完了引导页，activity销毁
            @Override
            public void onClick (View v){

                startActivity(intent);
                GuideActivity.this.finish();
            }
        });
    }
}
