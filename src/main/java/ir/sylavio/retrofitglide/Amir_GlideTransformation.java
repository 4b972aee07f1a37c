/*
 * Collects Glide bitmap transformations into one ordered list through chained calls. Every public
 * method on the outer class appends one transformation and returns the same instance, so a chain
 * like CenterCrop().RoundedCorners(...) queues them in call order. The inner
 * MultiTransformationList reads and writes that same private list, which gives a second way to
 * add, remove or replace entries. Nothing here applies the transformations; the list is read out
 * through getList for use elsewhere.
 */
package ir.sylavio.retrofitglide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

import com.sylavio.glide.transformations.BlackAndWhite;
import com.sylavio.glide.transformations.BlurTransformation;
import com.sylavio.glide.transformations.Brightness;
import com.sylavio.glide.transformations.Color;
import com.sylavio.glide.transformations.ColorFilterTransformation;
import com.sylavio.glide.transformations.Contrast;
import com.sylavio.glide.transformations.CropTransformation;
import com.sylavio.glide.transformations.Flip;
import com.sylavio.glide.transformations.GrayscaleTransformation;
import com.sylavio.glide.transformations.MaskTransformation;
import com.sylavio.glide.transformations.OldFilter;
import com.sylavio.glide.transformations.Rotate;
import com.sylavio.glide.transformations.RoundedCornersTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.util.ArrayList;
import java.util.List;

@BA.ShortName("Amir_GlideTransformation")
public class Amir_GlideTransformation {
    public Amir_GlideTransformation(){
    }

    /**
     * Built as an inner object of this instance, so it shares this instance's list instead of
     * holding its own. It is declared before the list field, which works because the list is only
     * touched when one of its methods runs.
     */
    public Amir_GlideMultiTransformation MultiTransformationList = new Amir_GlideMultiTransformation();

    public class Amir_GlideMultiTransformation{
        public Amir_GlideMultiTransformation Add(Transformation<Bitmap> tr){List.add(tr); return this;}
        /**
         * Removes by index, not by value, since pos is an int; an index outside 0 to size minus
         * one throws IndexOutOfBoundsException.
         */
        public Amir_GlideMultiTransformation Remove(int pos){List.remove(pos); return this;}
        public List<Transformation<Bitmap>> getList() {return List;}
        /**
         * Replaces the outer list itself, so later outer calls such as Blur append to the new list
         * and the old one is no longer touched.
         */
        public void setList(List<Transformation<Bitmap>> list) {List = list;}
    }

    /**
     * Keeps transformations in the order they were added and keeps duplicates, so calling Blur
     * twice queues two blurs.
     */
    private List<Transformation<Bitmap>> List = new ArrayList<>();

    public Amir_GlideTransformation BlackAndWhiteFilter(){
        List.add(new BlackAndWhite());
        return  this;
    }

    public Amir_GlideTransformation BlackAndWhiteFilter2(double value){
        List.add(new BlackAndWhite(value));
        return  this;
    }

    public Amir_GlideTransformation Contrast(float value){
        List.add(new Contrast(value));
        return  this;
    }

    public Amir_GlideTransformation Brightness(float value){
        List.add(new Brightness(value));
        return  this;
    }

    public Amir_GlideTransformation FitCenter(){
        List.add(new FitCenter());
        return  this;
    }

    public Amir_GlideTransformation Tint(int color){
        List.add(new Color(color));
        return  this;
    }

    public Amir_GlideTransformation Flip(int flipDirection){
        List.add(new Flip(flipDirection));
        return  this;
    }

    public Amir_GlideTransformation OldPhoto(){
        List.add(new OldFilter());
        return  this;
    }

    public Amir_GlideTransformation CenterInside(){
        List.add(new CenterInside());
        return  this;
    }

    public Amir_GlideTransformation CircleCrop(){
        List.add(new CircleCrop());
        return  this;
    }

    public Amir_GlideTransformation CenterCrop(){
        List.add(new CenterCrop());
        return  this;
    }

    public Amir_GlideTransformation Blur(){
        List.add(new BlurTransformation());
        return  this;
    }

    public Amir_GlideTransformation Blur2(int Radius){
        List.add(new BlurTransformation(Radius));
        return  this;
    }

    public Amir_GlideTransformation Blur3(int radius, int sampling){
        List.add(new BlurTransformation(radius, sampling));
        return  this;
    }

    public Amir_GlideTransformation Rotate(float degrees){
        List.add(new Rotate(degrees));
        return  this;
    }

    public Amir_GlideTransformation ColorFilter(int color){
        List.add(new ColorFilterTransformation(color));
        return  this;
    }

    public Amir_GlideTransformation Crop(int width, int height){
        List.add(new CropTransformation(width, height));
        return  this;
    }

    public Amir_GlideTransformation Crop(int width, int height,String CropType){
        // CropType must exactly match a CropTransformation.CropType constant name, since
        // Enum.valueOf is case-sensitive. An unknown name throws IllegalArgumentException and null
        // throws NullPointerException, and nothing is added in either case.
        List.add(new CropTransformation(width, height, CropTransformation.CropType.valueOf(CropType)));
        return  this;
    }

    public Amir_GlideTransformation Grayscale(){
        List.add(new GrayscaleTransformation());
        return  this;
    }

    public Amir_GlideTransformation Mask(BA ba, int ResourceId){
        List.add(new MaskTransformation(ba, ResourceId));
        return  this;
    }

    public Amir_GlideTransformation MaskDrawable(Drawable drawable){
        List.add(new MaskTransformation(drawable));
        return  this;
    }

    public Amir_GlideTransformation RoundedCorners(int roundingRadius, int margin){
        List.add(new RoundedCornersTransformation(roundingRadius, margin));
        return  this;
    }

    public Amir_GlideTransformation CreateTransform(BA ba, String Eventname, String subname, Object Sender){
        // Fully qualified because the imported Glide Transformation interface already takes the
        // simple name Transformation in this file.
        List.add(new com.sylavio.retrofitglide.Transformation(ba, Eventname, subname, Sender));
        return  this;
    }

    public Amir_GlideTransformation RoundedCorners2(int roundingRadius, int margin, String CornerType){
        // Follows the same valueOf rule as Crop: the name must match a
        // RoundedCornersTransformation.CornerType constant exactly, or an exception is thrown and
        // nothing is added.
        List.add(new RoundedCornersTransformation(roundingRadius, margin, RoundedCornersTransformation.CornerType.valueOf(CornerType)));
        return  this;
    }



}
