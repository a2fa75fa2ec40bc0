/**
 * Plain pair of a numeric score value and the name it belongs to.
 */
public class Score
{
    public int value;
    public String name;

    public Score(int value, String name)
    {
        this.value = value;
        this.name = name;
    }
}
