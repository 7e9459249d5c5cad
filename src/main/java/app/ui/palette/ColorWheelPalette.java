/*
 * Builds one of several fixed color-wheel layouts chosen by an integer set number, passing
 * set-dependent angle values to the base class and then filling the inherited basicColor,
 * innerPoints, outerPoints and related point fields with coordinates in a unit space. Sets 1, 2, 4
 * and any other value start from four base coordinates pulled toward (0.5, 0.7) with a
 * FloatEvaluator; set 3 instead places points around a center on a 0.225 radius. Each branch ends
 * by calling init with two parsed colors and the class's simple name.
 */
package app.ui.palette;

import android.animation.FloatEvaluator;
import android.graphics.Color;
import geometry.ColorPoint;
import wheel.ColorWheelBase;

public final class ColorWheelPalette extends ColorWheelBase {
    public ColorWheelPalette(int colorSet) {
        // The super arguments depend only on colorSet: 4 gives (-35, 280), 1 through 3 give (-135,
        // 360), and any other value, including 0 or negatives, gives (-90, 270); for colorSet 2
        // the test 1 <= 2 <= 3 holds, so it gets (-135, 360).
        super(colorSet == 4 ? -35.0F : (float)(1 <= colorSet && colorSet <= 3 ? -135 : -90),
                colorSet == 4 ? 280.0F : (float)(1 <= colorSet && colorSet <= 3 ? 360 : 270));
        // FloatEvaluator.evaluate(f, a, b) returns a + f * (b - a) as a Float, so each coordinate
        // below moves a fraction f of the way from its base value toward the target (0.5, 0.7).
        FloatEvaluator evaluator = new FloatEvaluator();
        // Base coordinates shared by the branches; sets 1, 4 and the default use all four pairs,
        // while set 2 reuses only x4 and y4.
        Double y3 = 0.6409999880790711D;
        Double x3 = 0.325D;
        Double y2 = 0.6854999880790711D;
        Double x2 = 0.1775D;
        Double y1 = 0.579999988079071D;
        Double x1 = 0.207D;
        Double y4 = 0.758999988079071D;
        Double x4 = 0.2955D;
        Float targetY = 0.7F;
        Float targetX = 0.5F;
        ColorPoint point1;
        ColorPoint point2;
        ColorPoint point3;
        ColorPoint point4;
        if (1 == colorSet) {
            // With fraction 0.2, x1 = 0.207 becomes 0.207 + 0.2 * (0.5 - 0.207) = 0.2656 and y1 of
            // about 0.58 becomes 0.58 + 0.2 * 0.12, about 0.604.
            point1 = new ColorPoint(evaluator.evaluate(0.2F, x1, targetX).floatValue(),
                    evaluator.evaluate(0.2F, y1, targetY).floatValue());
            point2 = new ColorPoint(evaluator.evaluate(0.2F, x2, targetX).floatValue(),
                    evaluator.evaluate(0.2F, y2, targetY).floatValue());
            point3 = new ColorPoint(evaluator.evaluate(0.2F, x3, targetX).floatValue(),
                    evaluator.evaluate(0.2F, y3, targetY).floatValue());
            point4 = new ColorPoint(evaluator.evaluate(0.2F, x4, targetX).floatValue(),
                    evaluator.evaluate(0.2F, y4, targetY).floatValue());
            // basicColor and innerPoints[2] hold the same point3 object, so a later change to that
            // object's fields shows through both.
            this.basicColor = point3;
            this.outerPoints[2] = point4;
            this.innerPoints[0] = point2;
            this.innerPoints[1] = point1;
            this.innerPoints[2] = point3;
            // Sets 1, 2, 4 and the default set a ring ratio of 0.5; set 3 never calls
            // setRingRatio.
            this.setRingRatio(0.5F);
            this.init(Color.parseColor("#f2dd68"), Color.parseColor("#353431"),
                    ColorWheelPalette.class.getSimpleName());
        } else if (2 == colorSet) {
            // Set 2 moves only 10 percent toward the target: point1 and point2 share the base x
            // 0.1475, giving 0.1475 + 0.1 * 0.3525 = 0.18275 for both, so they differ only in y.
            point1 = new ColorPoint(
                    evaluator.evaluate(0.1F, 0.1475D, targetX).floatValue(),
                    evaluator.evaluate(0.1F, 0.584999988079071D, targetY).floatValue());
            point2 = new ColorPoint(
                    evaluator.evaluate(0.1F, 0.1475D, targetX).floatValue(),
                    evaluator.evaluate(0.1F, 0.655999988079071D, targetY).floatValue());
            point3 = new ColorPoint(evaluator.evaluate(0.1F, x4, targetX).floatValue(),
                    evaluator.evaluate(0.1F, 0.584999988079071D, targetY).floatValue());
            point4 = new ColorPoint(evaluator.evaluate(0.1F, x4, targetX).floatValue(),
                    evaluator.evaluate(0.1F, y4, targetY).floatValue());
            this.basicColor = point3;
            this.outerPoints[2] = point4;
            this.innerPoints[0] = point2;
            this.innerPoints[1] = point1;
            this.innerPoints[2] = point3;
            this.setRingRatio(0.5F);
            this.init(Color.parseColor("#f2dd68"), Color.parseColor("#353431"),
                    ColorWheelPalette.class.getSimpleName());
        } else if (3 == colorSet) {
            // Set 3 puts a center 0.225 away from (0.5, 0.7) in the direction of the normalized
            // 170-degree angle, with x from the cosine and y from the sine.
            double angle = (double) normalizeAngle(170.0F);
            Double cos = Math.cos(Math.toRadians(angle));
            Double sin = Math.sin(Math.toRadians(angle));
            float radius = 0.225F;
            ColorPoint center = new ColorPoint((float) ((double) radius * cos + (double) 0.5F),
                    (float) ((double) radius * sin + (double) 0.7F));
            // The two inner points sit 0.05 from the center along angle arguments 80 and 260,
            // which differ by 180, so they lie on either side of it; the shifted center then gets
            // the same pair of angles, giving basePoint and outerPoints[2].
            this.innerPoints[0] = pointAt(center, normalizeAngle(80.0F), 0.05F);
            this.innerPoints[1] = pointAt(center, normalizeAngle(260.0F), 0.05F);
            ColorPoint shiftedCenter = pointAt(center, 350.0F, 0.074999996F);
            ColorPoint basePoint = pointAt(shiftedCenter, normalizeAngle(260.0F), 0.05F);
            this.outerPoints[2] = pointAt(shiftedCenter, normalizeAngle(80.0F), 0.05F);
            this.basicColor = this.innerPoints[2] = basePoint;
            // average writes its result into the last argument
            ColorPoint innerMidpoint = new ColorPoint();
            // midPoints[0] is set first because midPoints[1] is scaled from it; in the same way
            // outerPoints[1] must exist before outerPoints[0] is scaled from it below.
            average(this.innerPoints[1], this.basicColor, innerMidpoint);
            midPoints[0] = innerMidpoint;
            midPoints[1] = scaledPoint(0.5F, midPoints[0]);
            midPoints[2] = scaledPoint(0.5F, this.basicColor);
            this.edgePoints[0] = scaledPoint(0.5F, this.innerPoints[1]);
            this.edgePoints[1] = scaledPoint(0.5F, this.innerPoints[0]);
            this.edgePoints[2] = scaledPoint(0.5F, this.outerPoints[2]);
            ColorPoint outerMidpoint = new ColorPoint();
            average(this.innerPoints[0], this.outerPoints[2], outerMidpoint);
            this.outerPoints[1] = outerMidpoint;
            this.outerPoints[0] = scaledPoint(0.5F, this.outerPoints[1]);
            // Each exchange is followed by a 0.7 blend on the same pair, so blend runs on whatever
            // exchange left; the pairs are midPoints[1] with outerPoints[0], midPoints[2] with
            // edgePoints[2], and the two first edge points.
            exchange(midPoints[1], this.outerPoints[0]);
            blend(0.7F, midPoints[1], this.outerPoints[0]);
            exchange(midPoints[2], this.edgePoints[2]);
            blend(0.7F, midPoints[2], this.edgePoints[2]);
            exchange(this.edgePoints[0], this.edgePoints[1]);
            blend(0.7F, this.edgePoints[0], this.edgePoints[1]);
            // Only set 3 creates a PaletteHelper, and only it fills midPoints, edgePoints and
            // outerPoints[0] and [1].
            this.helper = new PaletteHelper(this);
            // In every branch init is the last call, made once all of that branch's point fields
            // are assigned.
            this.init(Color.parseColor("#f2dd68"), Color.parseColor("#353431"),
                    ColorWheelPalette.class.getSimpleName());
        } else if (4 == colorSet) {
            point1 = new ColorPoint(evaluator.evaluate(0.2F, x1, targetX).floatValue(),
                    evaluator.evaluate(0.2F, y1, targetY).floatValue());
            point2 = new ColorPoint(evaluator.evaluate(0.2F, x2, targetX).floatValue(),
                    evaluator.evaluate(0.2F, y2, targetY).floatValue());
            point3 = new ColorPoint(evaluator.evaluate(0.2F, x3, targetX).floatValue(),
                    evaluator.evaluate(0.2F, y3, targetY).floatValue());
            point4 = new ColorPoint(evaluator.evaluate(0.2F, x4, targetX).floatValue(),
                    evaluator.evaluate(0.2F, y4, targetY).floatValue());
            // swap the x coordinates within each pair of points
            float swapX = point1.x;
            point1.x = point2.x;
            point2.x = swapX;
            swapX = point3.x;
            point3.x = point4.x;
            point4.x = swapX;
            blend(0.7F, point3, point4);
            blend(0.7F, point1, point2);
            this.basicColor = point3;
            this.outerPoints[2] = point4;
            this.innerPoints[0] = point2;
            this.innerPoints[1] = point1;
            this.innerPoints[2] = point3;
            this.setRingRatio(0.5F);
            // Set 4 differs from the default branch only in this first color, #f29a68 instead of
            // #f2dd68, and in the angles passed to super.
            this.init(Color.parseColor("#f29a68"), Color.parseColor("#353431"),
                    ColorWheelPalette.class.getSimpleName());
        } else {
            // The default branch handles 0, negative values and anything above 4, repeating set
            // 4's points, swaps and blends with the #f2dd68 color.
            point1 = new ColorPoint(evaluator.evaluate(0.2F, x1, targetX).floatValue(),
                    evaluator.evaluate(0.2F, y1, targetY).floatValue());
            point2 = new ColorPoint(evaluator.evaluate(0.2F, x2, targetX).floatValue(),
                    evaluator.evaluate(0.2F, y2, targetY).floatValue());
            point3 = new ColorPoint(evaluator.evaluate(0.2F, x3, targetX).floatValue(),
                    evaluator.evaluate(0.2F, y3, targetY).floatValue());
            point4 = new ColorPoint(evaluator.evaluate(0.2F, x4, targetX).floatValue(),
                    evaluator.evaluate(0.2F, y4, targetY).floatValue());
            float swapX = point1.x;
            point1.x = point2.x;
            point2.x = swapX;
            swapX = point3.x;
            point3.x = point4.x;
            point4.x = swapX;
            blend(0.7F, point3, point4);
            blend(0.7F, point1, point2);
            this.basicColor = point3;
            this.outerPoints[2] = point4;
            this.innerPoints[0] = point2;
            this.innerPoints[1] = point1;
            this.innerPoints[2] = point3;
            this.setRingRatio(0.5F);
            this.init(Color.parseColor("#f2dd68"), Color.parseColor("#353431"),
                    ColorWheelPalette.class.getSimpleName());
        }

    }
}
