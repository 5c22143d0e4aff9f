/*
 * Adds nothing and behaves exactly as SearchDrawerFragment.
 */
package lib.wordbit.search;

public final class SearchDrawerFragment_ extends SearchDrawerFragment {
}
