/*
 * Lists recommended articles vertically, each row with a cover image, title, author and time taken
 * from a StudyList entry. Tapping a row's top area opens the entry's JumpURL through PageJumper.
 * The list is held by reference, and a null list counts as empty. SchoolIndextdapter creates one
 * of these for its recommendation section.
 */
package com.zalrezo.mobileanjian.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.model.response.StudyList;

import app.find.request.PageJumper;
import app.util2.ImageLoader2;

import java.util.List;

public class GuessAdpter extends RecyclerView.Adapter {
        /**
         * Shared by reference with the caller, so the caller's later changes appear after a notify
         * call.
         */
        public List<StudyList> studyList;
        public Context context;

        public GuessAdpter(Context context, List<StudyList> studyList) {
            this.studyList = studyList;
            this.context = context;
        }


        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of throwing.
            return studyList == null ? 0 : studyList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            final StudyList studyListInfo = studyList.get(position);
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;

            // Loads the ImgFileName_H field; the category cells in SchoolIndextdapter load
            // ImgFileName instead.
            ImageLoader2.loadImage(context, studyList.get(position).ImgFileName_H, viewHolder.topicImage);
            viewHolder.contentView.setText(studyListInfo.Title);
            viewHolder.nameView.setText(studyListInfo.Author);
            viewHolder.timeView.setText(studyListInfo.AddTime);
            viewHolder.topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads studyList at the captured position when tapped, not when
                    // bound.
                    PageJumper.jumpToPage(v.getContext(), 5, "", studyList.get(position).JumpURL);
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guess_item_view, parent, false);
            // Every view type inflates the same layout, so the adapter has a single row type.
            return new GuessAdpter.ItemViewHolder(itemView);
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView topicImage;
            public TextView contentView;
            public TextView nameView;
            public TextView timeView;
            public RelativeLayout topLayout;

            public ItemViewHolder(View view) {
                super(view);
                // topLayout is the tap target that opens the whole entry.
                topLayout = view.findViewById(R.id.top_lay);
                topicImage = view.findViewById(R.id.anjian_topic);
                contentView = view.findViewById(R.id.content);
                nameView = view.findViewById(R.id.name_title);
                timeView = view.findViewById(R.id.time);
            }
        }
    }
