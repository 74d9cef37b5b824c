"""Stand-in for the app's backend server (python3 server.py PORT).

Every answer is built from catalog.json, in the shapes the app's screens parse, under "HOTMOV".
The app asks for /<key>/<package>, the key telling its caller apart:
  /_ssaa48a5f4f57136_/...  the home screen: categories, row titles, slides, the eight rows, message
  /_jlsjak4a3d65bd_/...    the categories screen
  /_asawaaec509_/...       the latest screen: every channel, highest id first
  /asd00_00asd/<file>      a picture from images/
Anything else: 404.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))


def channel(c):
    return {"id": c["id"], "channel_title": c["title"], "channel_rating": c["rating"],
            "Counter": c["views"], "channel_thumbnail": c["image"]}


def home(catalog):
    answer = {
        "cate": [{"cid": c["id"], "category_name": c["name"]} for c in catalog["categories"]],
        "TXTUP": [{"nama_text": title} for title in catalog["rows"]],
        "SLIDEME": [{"home_title": s["title"], "home_banner": s["image"], "home_url": s["link"]}
                    for s in catalog["slides"]],
        "msgs_home": [{"msg": catalog["message"]["text"], "url": catalog["message"]["url"]}],
    }
    # Row n (1 to 8) is "HOM" followed by n + 1 E's: "HOMEE" to "HOMEEEEEEEEE"
    for row in range(1, 9):
        answer["HOM" + "E" * (row + 1)] = [channel(c) for c in catalog["channels"] if c["row"] == row]
    return answer


def categories(catalog):
    return [{"cid": c["id"], "category_name": c["name"], "category_image": c["image"]}
            for c in catalog["categories"]]


def latest(catalog):
    return [channel(c) for c in sorted(catalog["channels"], key=lambda c: c["id"], reverse=True)]


ANSWERS = {"_ssaa48a5f4f57136_": home, "_jlsjak4a3d65bd_": categories, "_asawaaec509_": latest}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        parts = self.path.split("?")[0].strip("/").split("/")
        if parts[0] in ANSWERS:
            with open(os.path.join(HERE, "catalog.json")) as f:
                body = json.dumps({"HOTMOV": ANSWERS[parts[0]](json.load(f))}).encode()
            self.send(200, "application/json", body)
        elif parts[0] == "asd00_00asd" and len(parts) == 2 and os.path.isfile(os.path.join(HERE, "images", parts[1])):
            with open(os.path.join(HERE, "images", parts[1]), "rb") as f:
                self.send(200, "image/png", f.read())
        else:
            self.send(404, "text/plain", b"not found")

    def send(self, status, kind, body):
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
