#!/usr/bin/env bash
# Regenerates the flat dependency block of pom.xml (paste it between the "generated block" comments).
cd "$(dirname "$0")" && exec python3 gen_deps.py --bom androidx.compose:compose-bom:2024.12.01 \
  androidx.activity:activity-compose:1.9.3 androidx.compose.material3:material3-android:1.3.1 androidx.compose.material:material-android:1.7.6 \
  androidx.constraintlayout:constraintlayout-compose-android:1.1.1 androidx.databinding:viewbinding:8.7.2 \
  androidx.appcompat:appcompat:1.6.1 androidx.recyclerview:recyclerview:1.3.2 androidx.swiperefreshlayout:swiperefreshlayout:1.1.0 \
  androidx.viewpager:viewpager:1.0.0 androidx.constraintlayout:constraintlayout:2.1.4 \
  androidx.lifecycle:lifecycle-viewmodel-compose-android:2.8.7 androidx.lifecycle:lifecycle-livedata:2.8.7 \
  androidx.lifecycle:lifecycle-runtime-compose-android:2.8.7 androidx.lifecycle:lifecycle-runtime-ktx-android:2.8.7 \
  androidx.lifecycle:lifecycle-viewmodel-ktx:2.8.7 androidx.lifecycle:lifecycle-process:2.8.7 \
  com.google.android.material:material:1.6.0 com.google.android.flexbox:flexbox:3.0.0 \
  com.github.bumptech.glide:glide:4.16.0 com.github.skydoves:landscapist-glide:2.1.0 com.blankj:utilcodex:1.31.1 \
  com.qmuiteam:qmui:2.0.1 cn.jzvd:jiaozivideoplayer:7.7.0 org.greenrobot:eventbus:3.3.1 \
  io.reactivex.rxjava2:rxandroid:2.1.1 io.reactivex.rxjava2:rxjava:2.2.21 com.google.code.gson:gson:2.11.0 \
  com.squareup.okhttp3:okhttp:4.12.0 com.squareup.retrofit2:retrofit:2.11.0 com.squareup.retrofit2:converter-gson:2.11.0 \
  com.squareup.retrofit2:adapter-rxjava2:2.11.0 org.jetbrains.kotlinx:kotlinx-coroutines-android:1.7.3 \
  -- androidx.compose.ui:ui-test-junit4-android:1.7.6 androidx.test:core:1.7.0 androidx.test.ext:junit:1.3.0 \
  androidx.test:monitor:1.8.0 androidx.test.espresso:espresso-idling-resource:3.7.0
