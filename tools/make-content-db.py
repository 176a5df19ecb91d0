#!/usr/bin/env python3
"""Builds src/main/assets/content.db, the content database WordBitItemManager reads: categories,
items (their data stored as plain JSON in the keys the data/data3 parsers read), mimetypes,
infoboxes, origins and conjugations. A small English set for Korean learners."""
import json, os, sqlite3

out = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'assets', 'content.db')
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
db.executescript('''
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE mimetype (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE category (category_id INTEGER PRIMARY KEY, category_title TEXT, category_pos INTEGER,
  category_count INTEGER, category_type INTEGER, category_default INTEGER, category_icon TEXT,
  category_description TEXT);
CREATE TABLE category_type (type_id INTEGER PRIMARY KEY, type_name TEXT);
CREATE TABLE item (item_id INTEGER PRIMARY KEY, category_id INTEGER, pos INTEGER, abc_pos INTEGER,
  mimetype_id INTEGER, content TEXT, data TEXT, skip_flag INTEGER DEFAULT 0);
CREATE INDEX item_category ON item (category_id, pos);
CREATE TABLE infobox (id INTEGER PRIMARY KEY, title TEXT, description TEXT, reference TEXT, app_language TEXT);
CREATE TABLE origin (id INTEGER PRIMARY KEY, part TEXT, era TEXT, mean TEXT);
CREATE TABLE conju (id INTEGER PRIMARY KEY, verb TEXT, data TEXT);
''')
db.executemany('INSERT INTO mimetype VALUES (?,?)', [
    (30, 'data_en_elem'), (100, 'data_en'), (1000, 'data_sentence'), (2000, 'data_pattern'),
    (3000, 'data_exam'), (4000, 'data_hanja')])
db.executemany('INSERT INTO infobox VALUES (?,?,?,?,?)', [
    (1, '동의어', '뜻이 비슷한 말', 'synonym', 'ko'),
    (2, '반의어', '뜻이 반대인 말', 'antonym', 'ko'),
    (3, '어원', '단어가 생겨난 말', 'origin', 'ko'),
    (4, '관련 단어', '함께 알아 두면 좋은 단어', 'related', 'ko')])
db.executemany('INSERT INTO origin VALUES (?,?,?,?)', [
    (1, 'æppel', '고대 영어', '과일, 사과'),
    (2, 'frēond', '고대 영어', '사랑하는 사람, 친구'),
    (3, 'bōc', '고대 영어', '글을 쓴 판, 책')])
db.executemany('INSERT INTO conju VALUES (?,?,?)', [
    (1, 'eat', 'eat\nate\neaten\neating'),
    (2, 'read', 'read\nread\nread\nreading'),
    (3, 'drink', 'drink\ndrank\ndrunk\ndrinking')])
db.executemany('INSERT INTO category_type VALUES (?,?)', [(1, '단어'), (2, '문장과 패턴'), (3, '시험과 한자')])

categories = [
    # id, title, type, default, icon, description, mimetype, items
    (1, '기초 영단어', 1, 1, 'ic_category_word', '매일 쓰는 기본 단어', 100, [
        # parseSimpleItem: e grammar words (part of speech), f meanings, g examples [sentence,
        # translation, the example game's plain sentence ('': the sentence)], h pronunciations
        # (US, then UK when they differ), l-n infoboxes, o origins
        ('apple', {'c': 'apple', 'e': ['명사'], 'f': ['사과'],
                   'g': [{'example': ['I ate an apple for breakfast.', '나는 아침으로 사과를 먹었다.', '']}],
                   'h': ['[ǽpl]'],
                   'l': [{'infobox_id': 4, 'value': ['fruit', 'pear']}],
                   'o': [{'infobox_id': 3, 'origin': [1], 'item_id': []}]}),
        ('book', {'c': 'book', 'e': ['명사', '동사'], 'f': ['책', '예약하다'],
                  'g': [{'example': ['She is reading a book.', '그녀는 책을 읽고 있다.', '']}],
                  'h': ['[bʊk]'],
                  'o': [{'infobox_id': 3, 'origin': [3], 'item_id': []}]}),
        ('friend', {'c': 'friend', 'e': ['명사'], 'f': ['친구'],
                    'g': [{'example': ['He is my best friend.', '그는 나의 가장 친한 친구이다.', '']}],
                    'h': ['[frend]'],
                    'l': [{'infobox_id': 2, 'value': ['enemy']}],
                    'o': [{'infobox_id': 3, 'origin': [2], 'item_id': []}]}),
        ('water', {'c': 'water', 'e': ['명사'], 'f': ['물'],
                   'g': [{'example': ['Drink a glass of water.', '물 한 잔을 마셔라.', '']}],
                   'h': ['[wɔ́ːtər]', '[wɔ́ːtə]']}),
        ('happy', {'c': 'happy', 'e': ['형용사'], 'f': ['행복한'],
                   'g': [{'example': ['I am happy to see you.', '너를 만나서 행복하다.', '']}],
                   'h': ['[hǽpi]'],
                   'l': [{'infobox_id': 1, 'value': ['glad']}, {'infobox_id': 2, 'value': ['sad']}]}),
        ('eat', {'c': 'eat', 'e': ['동사'], 'f': ['먹다'],
                 'g': [{'example': ['We eat dinner at seven.', '우리는 7시에 저녁을 먹는다.', '']}],
                 'h': ['[iːt]']}),
    ]),
    (2, '그림 단어', 1, 0, 'ic_category_image', '그림으로 익히는 단어', 30, [
        # parseThirdLayout: e meanings, g the detail picture's address (none here), h pronunciations
        ('cat', {'c': 'cat', 'e': ['고양이'], 'h': ['[kæt]']}),
        ('dog', {'c': 'dog', 'e': ['개'], 'h': ['[dɔːɡ]']}),
        ('house', {'c': 'house', 'e': ['집'], 'h': ['[haʊs]']}),
        ('tree', {'c': 'tree', 'e': ['나무'], 'h': ['[triː]']}),
    ]),
    (3, '생활 영어 문장', 2, 0, 'ic_category_sentence', '바로 쓰는 짧은 문장', 1000, [
        ('How are you?', {'c': 'How are you?', 'e': '안녕하세요? / 어떻게 지내세요?', 'f': 'How are you?',
                          'g': 'How are you today?', 'h': '오늘 어떻게 지내세요?', 'j': '안부를 묻는 말',
                          'k': '', 'm': '가벼운 인사로 쓴다.'}),
        ('Thank you so much.', {'c': 'Thank you so much.', 'e': '정말 고마워요.', 'f': 'Thank you so much.',
                                'g': 'Thank you so much for your help.', 'h': '도와줘서 정말 고마워요.',
                                'j': '고마움을 전하는 말'}),
        ('See you later.', {'c': 'See you later.', 'e': '나중에 봐요.', 'f': 'See you later.',
                            'g': 'I have to go now. See you later.', 'h': '이제 가야 해요. 나중에 봐요.',
                            'j': '헤어질 때 하는 말'}),
        ('Where is the station?', {'c': 'Where is the station?', 'e': '역이 어디에 있나요?',
                                   'f': 'Where is the station?', 'g': 'Excuse me, where is the station?',
                                   'h': '실례합니다, 역이 어디에 있나요?', 'j': '길을 묻는 말'}),
    ]),
    (4, '말하기 패턴', 2, 0, 'ic_category_pattern', '문장을 만드는 기본 틀', 2000, [
        ('I want to ~', {'c': 'I want to ~', 'e': ['~하고 싶어요'], 'f': '하고 싶은 일을 말할 때', 'h': 'I would like to ~',
                         'j': [{'word': ['I want to go home.', '집에 가고 싶어요.']},
                               {'word': ['I want to learn English.', '영어를 배우고 싶어요.']}]}),
        ('Can I ~?', {'c': 'Can I ~?', 'e': ['~해도 될까요?'], 'f': '허락을 구할 때', 'h': 'May I ~?',
                      'j': [{'word': ['Can I sit here?', '여기 앉아도 될까요?']},
                            {'word': ['Can I ask a question?', '질문해도 될까요?']}]}),
        ("Let's ~", {'c': "Let's ~", 'e': ['~하자'], 'f': '함께 하자고 할 때', 'h': 'Why don\'t we ~?',
                     'j': [{'word': ["Let's eat lunch.", '점심 먹자.']},
                           {'word': ["Let's go together.", '같이 가자.']}]}),
        ('I have to ~', {'c': 'I have to ~', 'e': ['~해야 해요'], 'f': '해야 하는 일을 말할 때', 'h': 'I must ~',
                         'j': [{'word': ['I have to study.', '공부해야 해요.']},
                               {'word': ['I have to work today.', '오늘 일해야 해요.']}]}),
    ]),
    (5, '영어 시험 문제', 3, 0, 'ic_category_exam', '빈칸에 알맞은 말 고르기', 3000, [
        ('She ___ to school every day.', {'c': 'She ___ to school every day.', 'exam_type': 4,
            'pos1': 'go', 'pos2': 'goes', 'pos3': 'going', 'pos4': 'gone', 'result': 2,
            'info': 'go 가다', 'translate': '그녀는 매일 학교에 간다.', 'note': '주어가 3인칭 단수이므로 goes를 쓴다.',
            'h': ['She goes to school every day.']}),
        ('I ___ a student.', {'c': 'I ___ a student.', 'exam_type': 4,
            'pos1': 'am', 'pos2': 'is', 'pos3': 'are', 'pos4': 'be', 'result': 1,
            'info': 'student 학생', 'translate': '나는 학생이다.', 'note': '주어 I에는 am을 쓴다.',
            'h': ['I am a student.']}),
        ('They ___ soccer yesterday.', {'c': 'They ___ soccer yesterday.', 'exam_type': 4,
            'pos1': 'play', 'pos2': 'plays', 'pos3': 'played', 'pos4': 'playing', 'result': 3,
            'info': 'yesterday 어제', 'translate': '그들은 어제 축구를 했다.', 'note': '어제 일이므로 과거형을 쓴다.',
            'h': ['They played soccer yesterday.']}),
        ('There ___ many books.', {'c': 'There ___ many books.', 'exam_type': 4,
            'pos1': 'is', 'pos2': 'are', 'pos3': 'was', 'pos4': 'be', 'result': 2,
            'info': 'many 많은', 'translate': '책이 많이 있다.', 'note': '복수 명사 books에는 are를 쓴다.',
            'h': ['There are many books.']}),
    ]),
    (6, '기초 한자', 3, 0, 'ic_category_hanja', '뜻과 음으로 익히는 한자', 4000, [
        ('山', {'id': 1, 'word': '山', 'tts_content': '산', 'meaning': '메', 'pronunciation': '산', 'strokes': 3,
               'level': '8급', 'english': 'mountain', 'english_tts': 'mountain', 'description': '산의 봉우리 모양을 본뜬 글자'}),
        ('水', {'id': 2, 'word': '水', 'tts_content': '수', 'meaning': '물', 'pronunciation': '수', 'strokes': 4,
               'level': '8급', 'english': 'water', 'english_tts': 'water', 'description': '흐르는 물의 모양을 본뜬 글자'}),
        ('火', {'id': 3, 'word': '火', 'tts_content': '화', 'meaning': '불', 'pronunciation': '화', 'strokes': 4,
               'level': '8급', 'english': 'fire', 'english_tts': 'fire', 'description': '타오르는 불꽃 모양을 본뜬 글자'}),
        ('木', {'id': 4, 'word': '木', 'tts_content': '목', 'meaning': '나무', 'pronunciation': '목', 'strokes': 4,
               'level': '8급', 'english': 'tree', 'english_tts': 'tree', 'description': '나무의 모양을 본뜬 글자'}),
    ]),
    # The games read the categories below 100 as one beginner level: these words carry its infinite
    # word search past its fifth stage, to the review stage. A category from 100 up is a level of its
    # own (100 itself would lead the category screen's list).
    (7, '생활 영단어', 1, 0, 'ic_category_word', '집과 거리에서 쓰는 단어', 100, [
        ('bag', {'c': 'bag', 'e': ['명사'], 'f': ['가방']}),
        ('bed', {'c': 'bed', 'e': ['명사'], 'f': ['침대']}),
        ('bird', {'c': 'bird', 'e': ['명사'], 'f': ['새']}),
        ('boat', {'c': 'boat', 'e': ['명사'], 'f': ['배, 보트']}),
        ('bread', {'c': 'bread', 'e': ['명사'], 'f': ['빵']}),
        ('bus', {'c': 'bus', 'e': ['명사'], 'f': ['버스']}),
        ('car', {'c': 'car', 'e': ['명사'], 'f': ['자동차']}),
        ('chair', {'c': 'chair', 'e': ['명사'], 'f': ['의자']}),
        ('city', {'c': 'city', 'e': ['명사'], 'f': ['도시']}),
        ('cup', {'c': 'cup', 'e': ['명사'], 'f': ['컵']}),
        ('desk', {'c': 'desk', 'e': ['명사'], 'f': ['책상']}),
        ('door', {'c': 'door', 'e': ['명사'], 'f': ['문']}),
        ('egg', {'c': 'egg', 'e': ['명사'], 'f': ['달걀']}),
        ('fish', {'c': 'fish', 'e': ['명사'], 'f': ['물고기']}),
        ('game', {'c': 'game', 'e': ['명사'], 'f': ['게임, 놀이']}),
        ('hand', {'c': 'hand', 'e': ['명사'], 'f': ['손']}),
        ('hat', {'c': 'hat', 'e': ['명사'], 'f': ['모자']}),
        ('horse', {'c': 'horse', 'e': ['명사'], 'f': ['말']}),
        ('juice', {'c': 'juice', 'e': ['명사'], 'f': ['주스']}),
        ('key', {'c': 'key', 'e': ['명사'], 'f': ['열쇠']}),
        ('milk', {'c': 'milk', 'e': ['명사'], 'f': ['우유']}),
        ('money', {'c': 'money', 'e': ['명사'], 'f': ['돈']}),
        ('moon', {'c': 'moon', 'e': ['명사'], 'f': ['달']}),
        ('music', {'c': 'music', 'e': ['명사'], 'f': ['음악']}),
        ('night', {'c': 'night', 'e': ['명사'], 'f': ['밤']}),
        ('park', {'c': 'park', 'e': ['명사'], 'f': ['공원']}),
        ('pen', {'c': 'pen', 'e': ['명사'], 'f': ['펜']}),
        ('rain', {'c': 'rain', 'e': ['명사'], 'f': ['비']}),
        ('rice', {'c': 'rice', 'e': ['명사'], 'f': ['쌀, 밥']}),
        ('river', {'c': 'river', 'e': ['명사'], 'f': ['강']}),
        ('road', {'c': 'road', 'e': ['명사'], 'f': ['길, 도로']}),
        ('shoe', {'c': 'shoe', 'e': ['명사'], 'f': ['신발']}),
        ('sky', {'c': 'sky', 'e': ['명사'], 'f': ['하늘']}),
        ('snow', {'c': 'snow', 'e': ['명사'], 'f': ['눈']}),
        ('star', {'c': 'star', 'e': ['명사'], 'f': ['별']}),
        ('sun', {'c': 'sun', 'e': ['명사'], 'f': ['해, 태양']}),
        ('table', {'c': 'table', 'e': ['명사'], 'f': ['탁자']}),
        ('train', {'c': 'train', 'e': ['명사'], 'f': ['기차']}),
        ('run', {'c': 'run', 'e': ['동사'], 'f': ['달리다']}),
        ('sing', {'c': 'sing', 'e': ['동사'], 'f': ['노래하다']}),
        ('walk', {'c': 'walk', 'e': ['동사'], 'f': ['걷다']}),
        ('cold', {'c': 'cold', 'e': ['형용사'], 'f': ['추운, 차가운']}),
    ]),
    (101, '중급 영단어', 1, 0, 'ic_category_word', '한 걸음 더 나아가는 단어', 100, [
        ('agree', {'c': 'agree', 'e': ['동사'], 'f': ['동의하다']}),
        ('brave', {'c': 'brave', 'e': ['형용사'], 'f': ['용감한']}),
        ('early', {'c': 'early', 'e': ['형용사'], 'f': ['이른']}),
        ('glass', {'c': 'glass', 'e': ['명사'], 'f': ['유리, 유리잔']}),
        ('heavy', {'c': 'heavy', 'e': ['형용사'], 'f': ['무거운']}),
        ('lucky', {'c': 'lucky', 'e': ['형용사'], 'f': ['운이 좋은']}),
        ('quiet', {'c': 'quiet', 'e': ['형용사'], 'f': ['조용한']}),
        ('storm', {'c': 'storm', 'e': ['명사'], 'f': ['폭풍']}),
        ('visit', {'c': 'visit', 'e': ['동사'], 'f': ['방문하다']}),
        ('world', {'c': 'world', 'e': ['명사'], 'f': ['세계']}),
    ]),
]
item_id = 1
for pos, (cid, title, ctype, default, icon, desc, mimetype, items) in enumerate(categories, 1):
    db.execute('INSERT INTO category VALUES (?,?,?,?,?,?,?,?)', (cid, title, pos, len(items), ctype, default, icon, desc))
    abc = {w: i for i, w in enumerate(sorted((w for w, _ in items), key=str.lower), 1)}
    for ipos, (word, data) in enumerate(items, 1):
        db.execute('INSERT INTO item VALUES (?,?,?,?,?,?,?,0)',
                   (item_id, cid, ipos, abc[word], mimetype, word, json.dumps(data, ensure_ascii=False)))
        item_id += 1
db.commit()
db.execute('VACUUM')
db.close()
print(out, os.path.getsize(out))
