/*
 * Provides a labelled horizontal slider that maps integer scrollbar positions to doubles by the
 * rule value = position * step + min. The constructor chooses a label format from the step size,
 * then builds the label and the scrollbar. Scroll events and setValue both recompute theValue from
 * a position and rewrite the label.
 */
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentListener;

class MDScroller extends Panel implements AdjustmentListener
{
    double theValue;
    double minValue;
    double maxValue;
    double stepSize;
    String labelText;
    Label theLabel;
    Scrollbar theScrollbar;
    java.text.DecimalFormat labelFormat;
    MDScroller(String labelText, double minV, double maxV, double step, double startV)
    {
        super();
        setLayout(new GridLayout(2,1));
        minValue=minV;
        maxValue=maxV;
        stepSize=step;
        theValue=startV;

        this.labelText=labelText;
        //create a number format that matches the number of decimal places:
        if (decimalPlaces(stepSize)<=0)
        {
           labelFormat=new java.text.DecimalFormat("0");
        }
        else
        {
           StringBuffer sb=new StringBuffer();
           sb.append("0.");
           for (int loop=0; loop<decimalPlaces(stepSize); loop++) {sb.append("0");}
           labelFormat=new java.text.DecimalFormat(sb.toString());
        }
        theLabel=new Label(this.labelText+labelFormat.format(theValue)+"  ");
        add(theLabel);
        //add scrollbar:
        int theVal=(int)Math.round((startV-minV)/step);
        int topVal=(int)Math.round((maxV-minV)/step);
        // With a visible amount of 1, AWT caps the position at maximum minus 1, so topVal+1 makes
        // topVal reachable; for min 0, max 1 and step 0.1, positions run from 0 to 10.
        theScrollbar=new Scrollbar(Scrollbar.HORIZONTAL,theVal,1,0,topVal+1);
        add(theScrollbar);

        theScrollbar.addAdjustmentListener(this);
    }

    int decimalPlaces(double value)
    {
        double logVal= Math.log(value)/Math.log(10);
        // The floor of log10 is negated, so 0.01 (log -2) yields 2.
        return -(int)Math.floor(logVal);
    }

    public void adjustmentValueChanged(java.awt.event.AdjustmentEvent ae)
    {
        
        theValue=theScrollbar.getValue()*stepSize+minValue;
        theLabel.setText(labelText+labelFormat.format(theValue));
    }
    public double getValue()
    {
        return theValue;
    }
    public void setValue(double value)
    {
        if (value<minValue) value=minValue;
        if (value>maxValue) value=maxValue;
        int theVal=(int)Math.round((value-minValue)/stepSize);
        theScrollbar.setValue(theVal);
        // Stores the step-snapped value rather than the requested value, so it matches the
        // scrollbar position.
        theValue=theVal*stepSize+minValue;
        theLabel.setText(labelText+labelFormat.format(theValue));
    }
}
